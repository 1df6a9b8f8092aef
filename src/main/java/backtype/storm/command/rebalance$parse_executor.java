package backtype.storm.command;

import clojure.lang.AFunction;
import clojure.lang.RT;

// (defn- parse-executor [^String s]
//   (let [i (.lastIndexOf s "=")] {(.substring s 0 i) (Integer/parseInt (.substring s (inc i)))}))
public final class rebalance$parse_executor extends AFunction {
	public Object invoke(Object s) {
		// Splits at the last '=': "a=b=5" gives {"a=b" 5}; with no '=', substring throws.
		int i = ((String) s).lastIndexOf("=");
		return RT.map(((String) s).substring(0, i), Integer.valueOf(((String) s).substring(i + 1)));
	}
}
