/*
 * Gives one handler reference, for POST sendEmail, resolving the Events controller through the
 * running application's global settings or else DefaultGlobal.
 */
package api.ref {
  class ReverseEvents {
  
    def sendExceptionEmail(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      _root_.play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Events]).sendExceptionEmail(), HandlerDef(this, "api.Events", "sendExceptionEmail", Seq(), "POST", """""", _root_.unnamed.Routes.prefix + """sendEmail"""))
        
  
  }


}
