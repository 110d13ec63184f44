/*
 * Builds handler references for three search routes, each pairing a call on the api.Search
 * controller instance with a HandlerDef naming the controller, method, parameter types, verb,
 * route comment and prefixed path.
 */
import play.core.Router._
import play.api.mvc._
import unnamed.Routes

import models.UUID

package api {
  package ref {

    // Handler references for the routes served by api.Search
    class ReverseSearch {

      /**
       * The route file's banner comment travels into the HandlerDef as its comment text, and
       * section_id is typed as models.UUID.
       */
      def searchMultimediaIndex(section_id:UUID): HandlerRef[_] = new HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Search]).searchMultimediaIndex(section_id), HandlerDef(this, "api.Search", "searchMultimediaIndex", Seq(classOf[UUID]), "GET", """ ----------------------------------------------------------------------
 SEARCH ENDPOINT
 ----------------------------------------------------------------------""", Routes.prefix + """api/search/multimediasearch"""))
                  

      /**
       * There are no parameters, so Seq() lists no parameter types.
       */
      def querySPARQL(): HandlerRef[_] = new HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Search]).querySPARQL(), HandlerDef(this, "api.Search", "querySPARQL", Seq(), "POST", """""", Routes.prefix + """api/sparqlquery"""))
                  

      /**
       * The query parameter is declared as String for this GET route.
       */
      def search(query:String): HandlerRef[_] = new HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Search]).search(query), HandlerDef(this, "api.Search", "search", Seq(classOf[String]), "GET", """""", Routes.prefix + """api/search"""))
                  
    
    }
  
  }
}
