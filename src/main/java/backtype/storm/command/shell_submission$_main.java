/*
 * Uploads a local jar to Nimbus in chunks through beginFileUpload, uploadChunk and
 * finishFileUpload, in that order. It then runs the remaining arguments as an external command,
 * with the Nimbus host, Thrift port and server-side jar path appended. Any checked failure,
 * including a nonzero exit status, escapes unchecked.
 */
package backtype.storm.command;

import backtype.storm.utils.NimbusClient;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;

// (defn -main [^String tmpjarpath & args]
//   (let [conf (read-storm-config) jarpath (submit-jar conf tmpjarpath)]
//     (exec-command! (str/join " " (concat args [(conf NIMBUS-HOST) (conf NIMBUS-THRIFT-PORT) jarpath])))))
public final class shell_submission$_main extends RestFn {
	public int getRequiredArity() {
		return 1;
	}

	protected Object doInvoke(Object tmpjarpath, Object args) {
		Map conf = NimbusClient.readStormConfig();
		try {
			String jarpath;
			try (NimbusClient nimbus = NimbusClient.getConfiguredClient(conf);
					InputStream in = new FileInputStream((String) tmpjarpath)) {
				jarpath = (String) nimbus.call("beginFileUpload");
				// Chunks are 307200 bytes and each is trimmed with copyOf to the count read. A
				// 500000-byte jar goes out as 307200 then 192800 bytes, and the loop ends when
				// read returns -1.
				byte[] chunk = new byte[307200];
				for (int n; (n = in.read(chunk)) > 0; ) {
					nimbus.call("uploadChunk", jarpath, Arrays.copyOf(chunk, n));
				}
				nimbus.call("finishFileUpload", jarpath);
			}
			String command = (String) RT.var("clojure.string", "join").invoke(" ", RT.var("clojure.core", "concat").invoke(
					args, RT.vector(conf.get("nimbus.host"), conf.get("nimbus.thrift.port"), jarpath)));
			// The joined line is split again on single spaces, so an argument that contains spaces
			// reaches the process as several words. inheritIO gives the child this process's
			// standard streams, and waitFor blocks until the child exits.
			int exit = new ProcessBuilder(command.split(" ")).inheritIO().start().waitFor();
			if (exit != 0) {
				throw new RuntimeException("Command failed with exit status " + exit + ": " + command);
			}
		} catch (Exception e) {
			throw Util.sneakyThrow(e);
		}
		return null;
	}
}
