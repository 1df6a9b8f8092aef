/*
 * Binds Compiler.LOADER to this class's loader while clojure.core is referred and clojure.string
 * is required, so those loads use it. The binding is popped in finally, even when require fails.
 */
package backtype.storm.command;

import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

// (ns backtype.storm.command.shell-submission (:require clojure.string))
public final class shell_submission$loading__4958__auto__ extends AFunction {
	public Object invoke() {
		Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, getClass().getClassLoader()));
		try {
			RT.var("clojure.core", "refer").invoke(Symbol.intern(null, "clojure.core"));
			return RT.var("clojure.core", "require").invoke(Symbol.intern(null, "clojure.string"));
		} finally {
			Var.popThreadBindings();
		}
	}
}
