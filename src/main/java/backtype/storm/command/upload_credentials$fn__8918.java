/*
 * Adds backtype.storm.command.upload-credentials to clojure.core's *loaded-libs* by commuting conj
 * onto it, so a later require of that namespace finds it already registered.
 */
package backtype.storm.command;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Symbol;

// (commute @#'*loaded-libs* conj 'backtype.storm.command.upload-credentials)
public final class upload_credentials$fn__8918 extends AFunction {
    public Object invoke() {
        return RT.var("clojure.core", "commute").invoke(RT.var("clojure.core", "*loaded-libs*").deref(),
                RT.var("clojure.core", "conj").getRawRoot(), Symbol.intern(null, "backtype.storm.command.upload-credentials"));
    }
}
