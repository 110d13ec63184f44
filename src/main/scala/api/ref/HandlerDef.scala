package api.ref

// The refs build HandlerDefs in Play 2.1/2.2's form; this fills in Play 2.3's class loader and router package.
object HandlerDef {
  def apply(ref: AnyRef, controller: String, method: String, parameterTypes: Seq[Class[_]], verb: String, comments: String, path: String) =
    play.core.Router.HandlerDef(ref.getClass.getClassLoader, "unnamed", controller, method, parameterTypes, verb, comments, path)
}
