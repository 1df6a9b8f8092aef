/*
 * Calls Nimbus over Thrift's framed binary protocol, building messages from plain Java values
 * rather than generated classes. call writes a CALL message whose argument struct write builds
 * recursively from an Object[], then read turns the reply into a map keyed by field id.
 * readStormConfig and getConfiguredClient supply host and port. The constructor opens the socket,
 * and close must be called to release it.
 */
package backtype.storm.utils;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.AbstractMap.SimpleEntry;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.*;
import org.apache.thrift.protocol.*;
import org.apache.thrift.transport.TFramedTransport;
import org.apache.thrift.transport.TSocket;
import org.yaml.snakeyaml.Yaml;

/** A connection to Nimbus's Thrift service. */
public class NimbusClient implements AutoCloseable {
	private final TProtocol prot;
	/**
	 * Incremented before each call, so a client's first message carries sequence id 1.
	 */
	private int seqid;

	public NimbusClient(String host, int port) throws TException {
		prot = new TBinaryProtocol(new TFramedTransport(new TSocket(host, port)));
		prot.getTransport().open();
	}

	/** defaults.yaml, overridden by a storm.yaml on the classpath. */
	public static Map readStormConfig() {
		// Top-level keys from storm.yaml replace the defaults.yaml values whole; nested maps are
		// not merged.
		Map conf = new HashMap((Map) new Yaml().load(NimbusClient.class.getResourceAsStream("/defaults.yaml")));
		InputStream site = NimbusClient.class.getResourceAsStream("/storm.yaml");
		if (site != null) conf.putAll((Map) new Yaml().load(site));
		return conf;
	}

	public static NimbusClient getConfiguredClient(Map conf) throws TException {
		// The port is cast to Integer, which is what YAML yields for an unquoted number.
		return new NimbusClient((String) conf.get("nimbus.host"), (Integer) conf.get("nimbus.thrift.port"));
	}

	/** Sends ARGS as fields 1, 2, ... (an Object[] is a struct); returns the reply's field 0. */
	public Object call(String method, Object... args) throws TException {
		prot.writeMessageBegin(new TMessage(method, TMessageType.CALL, ++seqid));
		write(args);
		prot.writeMessageEnd();
		prot.getTransport().flush();
		// A server-side failure arrives as an EXCEPTION message and is read and thrown as
		// TApplicationException.
		if (prot.readMessageBegin().type == TMessageType.EXCEPTION) throw TApplicationException.read(prot);
		Map reply = (Map) read(TType.STRUCT);
		prot.readMessageEnd();
		// Reply fields 1 to 3 are treated as declared exceptions, each a struct whose field 1
		// holds the message. For example, {1={1=nosuch is not alive}} throws TException("nosuch is
		// not alive").
		for (short id = 1; id <= 3; id++)
			if (reply.containsKey(id)) throw new TException((String) ((Map) reply.get(id)).get((short) 1));
		// Field 0 is the return value; it is null for a void reply or when its type is one that
		// read skips.
		return reply.get((short) 0);
	}

	public void close() {
		prot.getTransport().close();
	}

	private static byte type(Object value) {
		// Anything not a struct, map or Integer is tagged STRING, including byte[], because Thrift
		// binary shares the STRING wire type.
		return value instanceof Object[] ? TType.STRUCT : value instanceof Map ? TType.MAP
				: value instanceof Integer ? TType.I32 : TType.STRING;
	}

	private void write(Object value) throws TException {
		if (value instanceof Object[]) {
			Object[] fields = (Object[]) value;
			prot.writeStructBegin(new TStruct());
			for (int i = 0; i < fields.length; i++) {
				// Skipping a null keeps the numbering: position i is always field id i+1, even
				// with gaps.
				if (fields[i] == null) continue;
				prot.writeFieldBegin(new TField("", type(fields[i]), (short) (i + 1)));
				write(fields[i]);
				prot.writeFieldEnd();
			}
			prot.writeFieldStop();
			prot.writeStructEnd();
		} else if (value instanceof Map) {
			Map<?, ?> map = (Map<?, ?>) value;
			// Key and value types come from the first entry, so all entries must share them. An
			// empty map is written with STRING/STRING types and size 0.
			Map.Entry<?, ?> first = map.isEmpty() ? new SimpleEntry<>("", "") : map.entrySet().iterator().next();
			prot.writeMapBegin(new TMap(type(first.getKey()), type(first.getValue()), map.size()));
			for (Map.Entry<?, ?> e : map.entrySet()) {
				write(e.getKey());
				write(e.getValue());
			}
			prot.writeMapEnd();
		} else if (value instanceof Integer) {
			prot.writeI32((Integer) value);
		} else if (value instanceof byte[]) {
			prot.writeBinary(ByteBuffer.wrap((byte[]) value));
		} else {
			prot.writeString((String) value);
		}
	}

	/** Reads strings and structs (field id to value); skips the rest. */
	private Object read(byte type) throws TException {
		// Binary values also arrive as STRING and are decoded here as text.
		if (type == TType.STRING) return prot.readString();
		if (type != TType.STRUCT) {
			// Integers, maps and other types are consumed so the stream stays aligned, but they
			// come back as null.
			TProtocolUtil.skip(prot, type);
			return null;
		}
		Map<Short, Object> fields = new HashMap<>();
		prot.readStructBegin();
		for (TField f; (f = prot.readFieldBegin()).type != TType.STOP; prot.readFieldEnd())
			fields.put(f.id, read(f.type));
		prot.readStructEnd();
		return fields;
	}
}
