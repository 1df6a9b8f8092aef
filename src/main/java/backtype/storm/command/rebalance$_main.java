/*
 * Implements the rebalance command. It parses the wait, worker-count and executor flags with
 * clojure.tools.cli and opens a Nimbus client from the merged Storm config. It then sends a
 * rebalance call carrying the topology name and an options struct. Flags that are not given stay
 * null, and NimbusClient's writer leaves null fields out of that struct, so the server sees only
 * the options that were set.
 */
package backtype.storm.command;

import backtype.storm.utils.NimbusClient;
import clojure.lang.AFn;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Util;

import org.apache.thrift.TException;

// (defn -main [& args]
//   (let [[{:keys [wait num-workers executor]} [name]] (cli args ...)]
//     (.rebalance nimbus name (RebalanceOptions. wait num-workers executor))))
public final class rebalance$_main extends RestFn {
	// #(Integer/parseInt %)
	static final AFn parseInt = new AFn() {
		public Object invoke(Object s) {
			return Integer.valueOf((String) s);
		}
	};

	// (fn [m k v] (assoc m k (merge (get m k) v)))
	static final AFn mergeExecutors = new AFn() {
		public Object invoke(Object m, Object k, Object v) {
			// Repeated -e flags accumulate: each parsed single-entry map is merged into the map
			// already under the key. For example, -e split=4 then -e count=2 gives {split 4, count
			// 2}; on the first flag the existing value is nil and the merge yields the new map.
			return RT.assoc(m, k, RT.var("clojure.core", "merge").invoke(RT.get(m, k), v));
		}
	};

	public int getRequiredArity() {
		return 0;
	}

	protected Object doInvoke(Object args) {
		Object parseFn = RT.keyword(null, "parse-fn");
		Object parsed = RT.var("clojure.tools.cli", "cli").invoke(args,
				RT.vector("-w", "--wait", parseFn, parseInt),
				RT.vector("-n", "--num-workers", parseFn, parseInt),
				RT.vector("-e", "--executor", parseFn, RT.var("backtype.storm.command.rebalance", "parse-executor").getRawRoot(),
						RT.keyword(null, "assoc-fn"), mergeExecutors));
		Object opts = RT.nth(parsed, 0);
		// The first positional argument is the topology name; any further positionals are ignored.
		Object name = RT.first(RT.nth(parsed, 1));
		try (NimbusClient nimbus = NimbusClient.getConfiguredClient(NimbusClient.readStormConfig())) {
			// The array's positions 0, 1 and 2 become option-struct fields 1, 2 and 3: wait,
			// num-workers and executor.
			nimbus.call("rebalance", name, new Object[] {RT.get(opts, RT.keyword(null, "wait")),
					RT.get(opts, RT.keyword(null, "num-workers")), RT.get(opts, RT.keyword(null, "executor"))});
		} catch (TException e) {
			throw Util.sneakyThrow(e);
		}
		System.out.println("Topology " + name + " is rebalancing");
		return null;
	}
}
