package api

import play.api.libs.json._
import play.api.mvc._
import services.Stores.{ nextId, registry }

/** The sensor registry: a plain store of sensor documents, apart from geostreams. */
object Sensors extends ApiController {

  def add() = Action(parse.json) { request =>
    request.body.asOpt[JsObject].filter(doc => (doc \ "name").asOpt[String].exists(_.nonEmpty)) match {
      case Some(doc) =>
        val id = nextId()
        registry.put(id, doc ++ Json.obj("id" -> id))
        Ok(Json.obj("id" -> id))
      case None => badRequest("name is required")
    }
  }

  def list() = Action { json(registry.values) }

  def delete(id: String) = Action { found(registry.remove(id))(_ => success) }

  /** Keeps the documents whose top-level fields equal, as strings, every query-string parameter. */
  def search() = Action { request =>
    json(registry.values.filter(doc => request.queryString.forall { case (key, values) =>
      doc.value.get(key).exists(v => values.contains(v.asOpt[String].getOrElse(v.toString)))
    }))
  }

  def get(id: String) = Action { found(registry.get(id))(json(_)) }
}
