/*
 * Uploads credentials to a topology. It reads an optional properties file named by -f, overlays
 * key/value pairs taken from the arguments after the topology name, and sends the merged map to
 * Nimbus as uploadNewCredentials. On success it prints the topology name.
 */
package backtype.storm.command;

import backtype.storm.utils.NimbusClient;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.PersistentHashMap;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Util;

import org.apache.thrift.TException;

// (defn -main [& args]
//   (let [[{cred-file :file} [name & raw-creds]] (cli args ["-f" "--file"])]
//     (.uploadNewCredentials nimbus name (Credentials. (merge (read-map cred-file) (apply hash-map raw-creds))))))
public final class upload_credentials$_main extends RestFn {
    public int getRequiredArity() {
        return 0;
    }

    protected Object doInvoke(Object args) {
        Object parsed = RT.var("clojure.tools.cli", "cli").invoke(args, RT.vector("-f", "--file"));
        Object credFile = RT.get(RT.nth(parsed, 0), RT.keyword(null, "file"));
        ISeq rest = RT.seq(RT.nth(parsed, 1));
        Object name = RT.first(rest);
        // Pairs after the name must come in twos. This check runs before the file is read or a
        // connection opened, so an odd count sends nothing to Nimbus.
        if (RT.count(RT.next(rest)) % 2 != 0) {
            throw new RuntimeException("Need an even number of arguments to make a map");
        }
        IPersistentMap creds = credFile == null ? PersistentHashMap.EMPTY
                : (IPersistentMap) RT.var("backtype.storm.command.upload-credentials", "read-map").invoke(credFile);
        // Steps two elements at a time. Command-line pairs are assoc'd after the file's entries,
        // so they win: a file line user=bob plus the arguments "user alice" yields user=alice.
        for (ISeq s = RT.next(rest); s != null; s = s.next().next()) {
            creds = creds.assoc(s.first(), RT.second(s));
        }
        try (NimbusClient nimbus = NimbusClient.getConfiguredClient(NimbusClient.readStormConfig())) {
            // The map is wrapped as the single field of a struct, which becomes field 2 of the
            // call's argument struct.
            nimbus.call("uploadNewCredentials", name, new Object[] {creds});
        } catch (TException e) {
            throw Util.sneakyThrow(e);
        }
        System.out.println("Uploaded new creds to topology: " + name);
        return null;
    }
}
