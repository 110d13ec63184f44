/*
 * Pairs the api.Projects addproject action call with metadata describing its POST route.
 */
import play.core.Router._
import play.api.mvc._
import unnamed.Routes

package api {
  package ref {

    // Handler references for the routes served by api.Projects
    class ReverseProjects {

      /**
       * The controller comes from the running application's global, else DefaultGlobal; the path
       * is prefixed with Routes.prefix.
       */
      def addproject(project:String): HandlerRef[_] = new HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Projects]).addproject(project), HandlerDef(this, "api.Projects", "addproject", Seq(classOf[String]), "POST", """""", Routes.prefix + """api/projects/addproject"""))
                  
    
    }
  
  }
}
