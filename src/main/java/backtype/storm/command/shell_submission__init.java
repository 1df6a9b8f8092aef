/*
 * Loads the namespace backtype.storm.command.shell-submission during static initialisation.
 * Constants are built first, then namespace and loader bindings are pushed around load. load
 * enters the namespace, runs its loading and transactional setup functions, and finally gives
 * -main its metadata and root function.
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

public class shell_submission__init {
	public static Var const__0;               // clojure.core/in-ns
	public static AFn const__1;               // backtype.storm.command.shell-submission
	public static AFn const__2;               // clojure.core
	public static Var const__3;               // ...shell-submission/-main
	public static Keyword const__4;
	public static Keyword const__5;
	public static Object const__6;
	public static Keyword const__7;
	public static Object const__8;
	public static Keyword const__9;
	public static Object const__10;
	public static AFn const__11;

	static {
		try {
			__init0();
			// in-ns sets the current namespace, which needs a thread-local binding, so the
			// bindings are pushed after __init0 and before load.
			clojure.lang.Compiler.pushNSandLoader(Class.forName("backtype.storm.command.shell_submission__init").getClassLoader());
			try {
				load();
			} finally {
				// Pop the bindings pushed by pushNSandLoader.
				Var.popThreadBindings();
			}
		} catch (Throwable t) {
			// Any Throwable, checked or unchecked, leaves the static initializer unwrapped by this
			// code.
			throw rethrow(t);
		}
	}

	/**
	 * Relies on erasure: the cast to T is not checked at run time, so ex is rethrown as is without
	 * a throws clause.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
		throw (T) ex;
	}

	public static void load() throws Exception {
		// (in-ns 'backtype.storm.command.shell-submission)
		((IFn) const__0.getRawRoot()).invoke(const__1);

		// Run the namespace's loading fn
		new shell_submission$loading__4958__auto__().invoke();

		// Outside clojure.core, run the generated fn in a transaction
		if (!const__1.equals(const__2)) {
			LockingTransaction.runInTransaction(new shell_submission$fn__8829());
		}

		// main function
		const__3.setMeta((IPersistentMap) const__11);
		const__3.bindRoot(new shell_submission$_main());
	}

	/**
	 * Must run before load, which dereferences const__0, const__1 and const__3 and would otherwise
	 * hit null fields.
	 */
	public static void __init0() {
		const__0 = RT.var("clojure.core", "in-ns");
		const__1 = Symbol.intern(null, "backtype.storm.command.shell-submission");
		const__2 = Symbol.intern(null, "clojure.core");
		const__3 = RT.var("backtype.storm.command.shell-submission", "-main");
		const__4 = (Keyword) RT.keyword(null, "file");
		const__5 = (Keyword) RT.keyword(null, "column");
		const__6 = 1;
		const__7 = (Keyword) RT.keyword(null, "line");
		const__8 = 23;
		const__9 = (Keyword) RT.keyword(null, "arglists");
		const__10 = PersistentList.create(Arrays.asList(new Object[] {
			RT.vector(new Object[] {
				((IObj) Symbol.intern(null, "tmpjarpath"))
					.withMeta((IPersistentMap) RT.map(
						RT.keyword(null, "tag"), Symbol.intern(null, "String"))),
				Symbol.intern(null, "&"),
				Symbol.intern(null, "args")
			})
		}));
		const__11 = (AFn) RT.map(
			RT.keyword(null, "file"), "backtype/storm/command/shell_submission.clj",
			RT.keyword(null, "column"), 1,
			RT.keyword(null, "line"), 23,
			RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {
				RT.vector(new Object[] {
					((IObj) Symbol.intern(null, "tmpjarpath"))
						.withMeta((IPersistentMap) RT.map(
							RT.keyword(null, "tag"), Symbol.intern(null, "String"))),
					Symbol.intern(null, "&"),
					Symbol.intern(null, "args")
				})
			})));
	}
}
