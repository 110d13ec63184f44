// Stand-in for the matchmaking service: tells which repositories would accept a curation object.
// It checks the object's description against matchmaker.repositories in application.conf.
package stubs

import play.api.Play.current
import play.api.libs.json._

object Matchmaker {
  /** Takes {totalSize, fileCount, contentTypes} and answers, per repository, {name, accepted, reasons: [rules that failed]}. */
  def repositories(description: JsObject): Seq[JsObject] =
    current.configuration.getConfigSeq("matchmaker.repositories").getOrElse(Nil).map { repo =>
      val types = repo.getStringSeq("types").getOrElse(Nil)
      val reasons = Seq(
        "maxSize" -> repo.getLong("maxSize").exists(_ < (description \ "totalSize").as[Long]),
        "types" -> (types.nonEmpty && !(description \ "contentTypes").as[Seq[String]].forall(types.contains))
      ).collect { case (rule, true) => rule }
      Json.obj("name" -> repo.getString("name"), "accepted" -> reasons.isEmpty, "reasons" -> reasons)
    }
}
