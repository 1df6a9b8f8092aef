/*
 * Stand-in for Nimbus, Storm's master, a server that commands the cluster's machines and is not rebuilt here.
 * "Nimbus PORT INBOX TOPOLOGY...": serves the commands' calls on loopback, prints and records each one, refuses
 * rebalance and uploadNewCredentials for a topology not named at its start, and keeps uploaded files in INBOX.
 */
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.file.*;
import java.util.*;

import org.apache.thrift.*;
import org.apache.thrift.protocol.*;
import org.apache.thrift.server.*;
import org.apache.thrift.transport.*;

public class Nimbus {
	/** Each call as printed: its name and its arguments by field id. */
	public static final List<String> calls = new Vector<>();

	public static TServer server(int port, File inbox, String... topologies) throws TException {
		TProcessor processor = (in, out) -> process(in, out, inbox, Arrays.asList(topologies));
		return new TSimpleServer(new TServer.Args(new TServerSocket(new InetSocketAddress("localhost", port)))
				.processor(processor).transportFactory(new TFramedTransport.Factory()));
	}

	public static void main(String[] args) throws TException {
		server(Integer.parseInt(args[0]), new File(args[1]), Arrays.copyOfRange(args, 2, args.length)).serve();
	}

	static boolean process(TProtocol in, TProtocol out, File inbox, List<String> topologies) throws TException {
		TMessage msg = in.readMessageBegin();
		Map<Object, Object> args = (Map<Object, Object>) read(in, TType.STRUCT, msg.name.equals("uploadChunk"));
		in.readMessageEnd();
		Object chunk = args.get((short) 2), name = args.get((short) 1);
		if (chunk instanceof ByteBuffer) args.put((short) 2, ((ByteBuffer) chunk).remaining() + " bytes");
		System.out.println(msg.name + args);
		calls.add(msg.name + args);

		out.writeMessageBegin(new TMessage(msg.name, TMessageType.REPLY, msg.seqid));
		out.writeStructBegin(new TStruct());
		try {
			// Every method name is answered, most with an empty reply; a Thrift-generated Nimbus
			// processor answers an unknown method with a TApplicationException instead.
			if (msg.name.equals("beginFileUpload")) {
				out.writeFieldBegin(new TField("", TType.STRING, (short) 0));
				out.writeString(File.createTempFile("stormjar-", ".jar", inbox).getAbsolutePath());
			} else if (chunk instanceof ByteBuffer) {
				Files.write(Paths.get((String) name), TBaseHelper.byteBufferToByteArray((ByteBuffer) chunk),
						StandardOpenOption.APPEND);
			} else if (msg.name.matches("rebalance|uploadNewCredentials") && !topologies.contains(name)) {
				// NotAliveException: a struct holding its message
				out.writeFieldBegin(new TField("", TType.STRUCT, (short) 1));
				out.writeStructBegin(new TStruct());
				out.writeFieldBegin(new TField("", TType.STRING, (short) 1));
				out.writeString(name + " is not alive");
				out.writeFieldStop();
			}
		} catch (IOException e) {
			throw new TException(e);
		}
		out.writeFieldStop();
		out.writeMessageEnd();
		out.getTransport().flush();
		return true;
	}

	/** Reads a value, maps and structs (by field id) sorted; a chunk, field 2 of uploadChunk, stays bytes. */
	static Object read(TProtocol in, byte type, boolean chunk) throws TException {
		if (type == TType.I32) return in.readI32();
		if (type == TType.STRING) return chunk ? in.readBinary() : in.readString();
		Map<Object, Object> map = new TreeMap<>();
		if (type == TType.MAP) {
			TMap m = in.readMapBegin();
			for (int i = 0; i < m.size; i++) map.put(read(in, m.keyType, false), read(in, m.valueType, false));
			return map;
		}
		in.readStructBegin();
		for (TField f; (f = in.readFieldBegin()).type != TType.STOP; )
			map.put(f.id, read(in, f.type, chunk && f.id == 2));
		return map;
	}
}
