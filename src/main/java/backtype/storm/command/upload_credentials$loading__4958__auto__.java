/*
 * Binds Compiler.LOADER to this class's class loader while clojure.core is referred and
 * clojure.tools.cli is required, so both loads resolve through it. The binding is popped in
 * finally, whether or not the require succeeds.
 */
package backtype.storm.command;

import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

// (ns backtype.storm.command.upload-credentials (:require clojure.tools.cli))
public final class upload_credentials$loading__4958__auto__ extends AFunction {
    public Object invoke() {
        Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, getClass().getClassLoader()));
        try {
            RT.var("clojure.core", "refer").invoke(Symbol.intern(null, "clojure.core"));
            return RT.var("clojure.core", "require").invoke(Symbol.intern(null, "clojure.tools.cli"));
        } finally {
            Var.popThreadBindings();
        }
    }
}
