/*
 * Loads the namespace backtype.storm.command.upload-credentials when the class is initialised. The
 * static block builds symbols, vars and metadata maps in __init0, then runs load with namespace
 * and loader bindings pushed and pops them in a finally. load enters the namespace, runs its
 * loading function and, inside a transaction, a setup function, then attaches metadata and binds
 * the roots of read-map and -main.
 */
package backtype.storm.command;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

public class upload_credentials__init {
    public static Var const__0; // clojure.core/in-ns
    public static AFn const__1; // backtype.storm.command.upload-credentials
    public static AFn const__2; // clojure.core
    public static Var const__3; // backtype.storm.command.upload-credentials/read-map
    public static Keyword const__4;
    public static Keyword const__5;
    public static Object const__6;
    public static Keyword const__7;
    public static Object const__8;
    public static Keyword const__9;
    public static Object const__10;
    public static AFn const__11;
    public static Var const__12; // backtype.storm.command.upload-credentials/-main
    public static Object const__13;
    public static Object const__14;
    public static AFn const__15;

    /**
     * Depends on __init0 having filled the constant fields; the static block below runs that
     * first, and an unset const__0 would make this throw NullPointerException.
     */
    public static void load() throws Exception {
        // (in-ns 'backtype.storm.command.upload-credentials)
        ((IFn) const__0.getRawRoot()).invoke(const__1);

        // Run the namespace's loading fn
        new upload_credentials$loading__4958__auto__().invoke();

        // Outside clojure.core, run the generated fn in a transaction
        if (!const__1.equals(const__2)) {
            // The namespace symbol differs from clojure.core, so this branch is taken and the
            // setup function runs under LockingTransaction.
            LockingTransaction.runInTransaction(new upload_credentials$fn__8918());
        }

        // Attach metadata and bind roots
        const__3.setMeta((IPersistentMap) const__11);
        const__3.bindRoot(new upload_credentials$read_map());

        const__12.setMeta((IPersistentMap) const__15);
        const__12.bindRoot(new upload_credentials$_main());
    }

    static {
        try {
            // set up symbols and metadata maps BEFORE running load()
            __init0();

            // bind namespace for static loading
            clojure.lang.Compiler.pushNSandLoader(Class.forName("backtype.storm.command.upload_credentials__init").getClassLoader());
            try {
                load();
            } finally {
                // Runs whether load succeeds or fails, so the pushed bindings never outlive the
                // initializer.
                Var.popThreadBindings();
            }
        } catch (Throwable t) {
            // rethrow never returns; its declared RuntimeException result only lets this be
            // written as a throw.
            throw rethrow(t);
        }
    }

    /**
     * The cast to T is erased, so ex, even a checked exception, is thrown unchanged without a
     * throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        throw (T) ex;
    }

    /**
     * Each RT.var call names a namespace and symbol and returns the matching var; load later binds
     * roots on const__3 and const__12.
     */
    public static void __init0() {
        const__0 = RT.var("clojure.core", "in-ns");
        const__1 = Symbol.intern(null, "backtype.storm.command.upload-credentials");
        const__2 = Symbol.intern(null, "clojure.core");

        // read-map
        const__3 = RT.var("backtype.storm.command.upload-credentials", "read-map");
        const__4 = (Keyword) RT.keyword(null, "file");
        const__5 = (Keyword) RT.keyword(null, "column");
        const__6 = 1;
        const__7 = (Keyword) RT.keyword(null, "line");
        const__8 = 24;
        const__9 = (Keyword) RT.keyword(null, "arglists");
        const__10 = PersistentList.create(Arrays.asList(new Object[] {
            RT.vector(new Object[]{Symbol.intern(null, "file-name")})
        }));
        const__11 = (AFn) RT.map(
            RT.keyword(null, "file"), "backtype/storm/command/upload_credentials.clj",
            RT.keyword(null, "column"), 1,
            RT.keyword(null, "line"), 24,
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {
                RT.vector(new Object[]{Symbol.intern(null, "file-name")})
            })));

        // -main
        const__12 = RT.var("backtype.storm.command.upload-credentials", "-main");
        const__13 = 29;
        const__14 = PersistentList.create(Arrays.asList(new Object[] {
            RT.vector(new Object[]{Symbol.intern(null, "&"), Symbol.intern(null, "args")})
        }));
        const__15 = (AFn) RT.map(
            RT.keyword(null, "file"), "backtype/storm/command/upload_credentials.clj",
            RT.keyword(null, "column"), 1,
            RT.keyword(null, "line"), 29,
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {
                RT.vector(new Object[]{Symbol.intern(null, "&"), Symbol.intern(null, "args")})
            })));
    }
}
