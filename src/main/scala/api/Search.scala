/*
 * Three read-only search endpoints: nearest sections by descriptor over preview metadata, SPARQL
 * SELECT against RdfStore, and Lucene full-text search mapped back to datasets, collections and
 * files. A query that cannot be parsed answers 400 rather than failing the request.
 */
package api

import models.UUID
import play.api.libs.json._
import play.api.mvc._
import services.{ RdfStore, SearchIndex, Store, Stores }
import scala.util.Try

class Search extends ApiController {

  /** The other sections with descriptors of the same length, nearest first by Euclidean distance. */
  def searchMultimediaIndex(section_id: UUID) = Action {
    // One (section_id, preview id, descriptor) per preview; previews lacking either metadata field
    // are skipped.
    val sections = for {
      p <- Stores.previews.values
      s <- (p.metadata \ "section_id").asOpt[String]
      d <- (p.metadata \ "descriptor").asOpt[List[Double]]
    } yield (s, p.id, d)
    // The first preview carrying this section supplies its descriptor, or 404. Descriptors [0,0]
    // and [3,4] give distance sqrt(9+16) = 5.
    found(sections.find(_._1 == section_id.stringify)) { case (_, _, mine) =>
      json(sections.filter(s => s._1 != section_id.stringify && s._3.length == mine.length).map { case (s, p, d) =>
        (s, p, math.sqrt(d.zip(mine).map { case (a, b) => (a - b) * (a - b) }.sum))
      }.sortBy(_._3).map { case (s, p, distance) => Json.obj("section_id" -> s, "preview_id" -> p, "distance" -> distance) })
    }
  }

  /** Runs the SELECT given as the form field query, or as the raw text body. */
  def querySPARQL() = Action { request =>
    // The form field wins over a raw text body when both are present.
    request.body.asFormUrlEncoded.flatMap(_.get("query").flatMap(_.headOption)).orElse(request.body.asText) match {
      case None => badRequest("query is required")
      case Some(query) => Try(RdfStore.select(query)).toOption.fold(badRequest("query cannot be parsed"))(
        Ok(_).as("application/sparql-results+json"))
    }
  }

  def search(query: String) = Action {
    Try(SearchIndex.search(query)).toOption.fold(badRequest("query cannot be parsed")) { hits =>
      // The backquoted kind matches the hit's kind literally; ids no longer in the store give None
      // and are dropped by flatten.
      def of[T: Writes](kind: String, store: Store[UUID, T]) =
        Json.toJson(hits.collect { case (id, `kind`) => store.get(UUID(id)) }.flatten)
      Ok(Json.obj("datasets" -> of("dataset", Stores.datasets), "collections" -> of("collection", Stores.collections),
        "files" -> of("file", Stores.files)))
    }
  }
}
