/*
 * Loads the Clojure namespace backtype.storm.command.rebalance when the class is initialised. The
 * static block fills the constant fields in __init0, pushes namespace and loader bindings, runs
 * load, and pops the bindings even if load fails. load enters the namespace, runs its loading
 * function and a transactional setup function, then gives the vars parse-executor and -main their
 * metadata and function objects.
 */
package backtype.storm.command;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

public class rebalance__init {
	public static Var const__0;               // clojure.core/in-ns
	public static AFn const__1;               // backtype.storm.command.rebalance
	public static AFn const__2;               // clojure.core
	public static Var const__3;               // backtype.storm.command.rebalance/parse-executor
	public static Keyword const__4;
	public static Keyword const__5;
	public static Object const__6;
	public static Keyword const__7;
	public static Object const__8;
	public static Keyword const__9;
	public static Object const__10;
	public static Keyword const__11;
	public static AFn const__12;
	public static Var const__13;              // backtype.storm.command.rebalance/-main
	public static Object const__14;
	public static Object const__15;
	public static AFn const__16;

	static {
		try {
			__init0();
			// The pushed thread bindings are needed because in-ns sets the current namespace,
			// which only works while that var has a thread-local binding; the finally below pops
			// exactly this frame.
			clojure.lang.Compiler.pushNSandLoader(Class.forName("backtype.storm.command.rebalance__init").getClassLoader());
			try { load(); }
			finally { Var.popThreadBindings(); }
		} catch (Throwable t) {
			// rethrow never returns, and its RuntimeException result type only lets this be
			// written as a throw, so the original Throwable leaves the initializer as it is.
			throw rethrow(t);
		}
	}

	public static void load() throws Exception {
		// (in-ns 'backtype.storm.command.rebalance)
		((IFn) const__0.getRawRoot()).invoke(const__1);

		// Run the namespace's loading fn
		new rebalance$loading__4958__auto__().invoke();

		// Outside clojure.core, run the generated fn in a transaction
		if (!const__1.equals(const__2)) {
			// Because const__1 names this namespace and not clojure.core, the comparison is false
			// here and the setup function runs inside a LockingTransaction.
			LockingTransaction.runInTransaction(new rebalance$fn__10350());
		}

		// Attach metadata then bind roots
		const__3.setMeta((IPersistentMap) const__12);
		const__3.bindRoot(new rebalance$parse_executor());

		const__13.setMeta((IPersistentMap) const__16);
		const__13.bindRoot(new rebalance$_main());
	}

	/**
	 * Must run before load, which dereferences const__0, const__1, const__3 and const__13 and
	 * would throw NullPointerException on unset fields.
	 */
	public static void __init0() {
		const__0 = RT.var("clojure.core", "in-ns");
		const__1 = Symbol.intern(null, "backtype.storm.command.rebalance");
		const__2 = Symbol.intern(null, "clojure.core");

		// parse-executor
		const__3 = RT.var("backtype.storm.command.rebalance", "parse-executor");
		const__4 = (Keyword) RT.keyword(null, "file");
		const__5 = (Keyword) RT.keyword(null, "column");
		const__6 = 1;
		const__7 = (Keyword) RT.keyword(null, "line");
		const__8 = 22;
		const__9 = (Keyword) RT.keyword(null, "arglists");
		const__10 = PersistentList.create(Arrays.asList(new Object[] {
			RT.vector(new Object[] {
				((IObj) Symbol.intern(null, "s")).withMeta((IPersistentMap) RT.map(
					RT.keyword(null, "tag"), Symbol.intern(null, "String")))
			})
		}));
		const__11 = (Keyword) RT.keyword(null, "private");
		const__12 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE,
				RT.keyword(null, "file"), "backtype/storm/command/rebalance.clj",
				RT.keyword(null, "column"), 1,
				RT.keyword(null, "line"), 22,
				RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {
					RT.vector(new Object[]{
						((IObj) Symbol.intern(null, "s")).withMeta(((IPersistentMap) RT.map(
							RT.keyword(null, "tag"), Symbol.intern(null, "String"))))
					})
				})));

		// -main
		const__13 = RT.var("backtype.storm.command.rebalance", "-main");
		const__14 = 29;
		const__15 = PersistentList.create(Arrays.asList(new Object[] {
			RT.vector(new Object[]{Symbol.intern(null, "&"), Symbol.intern(null, "args")})
		}));
		const__16 = (AFn) RT.map(RT.keyword(null, "file"), "backtype/storm/command/rebalance.clj",
				RT.keyword(null, "column"), 1,
				RT.keyword(null, "line"), 29,
				RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {
					RT.vector(new Object[]{Symbol.intern(null, "&"), Symbol.intern(null, "args")})
				})));
	}

	/**
	 * The cast to T is erased, so ex is thrown unchanged and callers need no throws clause for
	 * checked exceptions.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
		throw (T) ex;
	}
}
