/*
 * Runs the three command mains end to end against an in-process Nimbus server on port 6628. The
 * server's only live topology is wordcount, and the client reads host and port from its config.
 * Each test requires the command's namespace, checks that it registered in loaded-libs, and
 * invokes -main with command-line strings. It then asserts on the printed form of the calls the
 * server recorded. That list is static and shared by all tests, so assertions use contains rather
 * than positions.
 */
import static org.junit.Assert.*;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.apache.thrift.server.TServer;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

// Against the stand-in Nimbus on src/test/resources/storm.yaml's port.
public class CommandsTest {
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();
	static TServer nimbus;

	@BeforeClass
	public static void startNimbus() throws Exception {
		nimbus = Nimbus.server(6628, tmp.newFolder(), "wordcount");
		// serve blocks, so it runs on its own thread until stopNimbus ends it after the last test.
		new Thread(nimbus::serve).start();
	}

	@AfterClass
	public static void stopNimbus() {
		nimbus.stop();
	}

	static IFn main(String ns) {
		Object lib = Clojure.read("backtype.storm.command." + ns);
		Clojure.var("clojure.core", "require").invoke(lib);
		// Checks that loading the namespace registered it in *loaded-libs*.
		assertTrue(((Set) Clojure.var("clojure.core", "loaded-libs").invoke()).contains(lib));
		return Clojure.var(lib, "-main");
	}

	@Test
	public void rebalance() {
		main("rebalance").invoke("wordcount", "-w", "10", "-n", "3", "-e", "split=4", "-e", "count=2");
		// The server prints arguments sorted by field id and by key, so count precedes split
		// whatever the flag order.
		assertTrue(Nimbus.calls.contains("rebalance{1=wordcount, 2={1=10, 2=3, 3={count=2, split=4}}}"));
	}

	@Test
	public void rebalanceLeavesOptionsNotGivenUnsetAndSplitsExecutorAtLastEquals() {
		main("rebalance").invoke("wordcount", "-e", "a=b=5");
		// With only -e given, option fields 1 and 2 are absent. The executor splits at the last
		// '=', giving the name "a=b" and the count 5.
		assertTrue(Nimbus.calls.contains("rebalance{1=wordcount, 2={3={a=b=5}}}"));
	}

	@Test
	public void rebalanceOfTopologyNotRunningIsRefused() {
		try {
			main("rebalance").invoke("nosuch", "-n", "2");
			fail();
		} catch (Exception e) {
			// The server's not-alive exception reaches the caller as the exception message.
			assertEquals("nosuch is not alive", e.getMessage());
		}
	}

	@Test
	public void uploadCredentialsMergesFileWithPairs() throws Exception {
		File file = tmp.newFile();
		Files.write(file.toPath(), "user=bob\ntoken=t1\n".getBytes());
		main("upload-credentials").invoke("-f", file.getPath(), "wordcount", "user", "alice");
		// alice from the arguments overrides bob from the file, and token comes from the file
		// alone.
		assertTrue(Nimbus.calls.contains("uploadNewCredentials{1=wordcount, 2={1={token=t1, user=alice}}}"));
	}

	@Test
	public void uploadCredentialsRefusesOddPairsBeforeSending() {
		int sent = Nimbus.calls.size();
		try {
			main("upload-credentials").invoke("wordcount", "user");
			fail();
		} catch (RuntimeException e) {
			assertEquals("Need an even number of arguments to make a map", e.getMessage());
		}
		// No call reached the server.
		assertEquals(sent, Nimbus.calls.size());
	}

	@Test
	public void shellSubmission() throws Exception {
		// Sent as 307200 + 192800 bytes.
		byte[] jar = new byte[500000]; // two chunks
		new Random().nextBytes(jar);
		File jarFile = tmp.newFile(), script = tmp.newFile(), out = tmp.newFile();
		Files.write(jarFile.toPath(), jar);
		// The script writes its arguments to out, which captures the host, port and jar path that
		// shell-submission appends.
		Files.write(script.toPath(), ("echo \"$@\" > " + out).getBytes());
		main("shell-submission").invoke(jarFile.getPath(), "sh", script.getPath());
		String[] got = new String(Files.readAllBytes(out.toPath())).trim().split(" ");
		assertEquals("localhost 6628", got[0] + " " + got[1]);
		// The file Nimbus stored matches the local jar byte for byte.
		assertArrayEquals(jar, Files.readAllBytes(new File(got[2]).toPath()));
	}
}
