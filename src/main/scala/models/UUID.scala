/*
 * Wraps a string id without checking its form: generate makes random ones, and the path, query and
 * JSON readers accept any string as it stands.
 */
package models

import play.api.libs.json._
import play.api.mvc.{ PathBindable, QueryStringBindable }

case class UUID(stringify: String) {
  override def toString = stringify
}

object UUID {
  def generate() = UUID(java.util.UUID.randomUUID.toString)

  /**
   * Any path segment is accepted, so "abc" binds to UUID("abc"); the same holds for query strings.
   */
  implicit val pathBindable: PathBindable[UUID] = new PathBindable.Parsing[UUID](UUID(_), _.stringify, (key, e) => s"Cannot parse $key as UUID")
  implicit val queryStringBindable: QueryStringBindable[UUID] = new QueryStringBindable.Parsing[UUID](UUID(_), _.stringify, (key, e) => s"Cannot parse $key as UUID")
  implicit val format: Format[UUID] = Format(Reads.of[String].map(UUID(_)), Writes((id: UUID) => JsString(id.stringify)))
}
