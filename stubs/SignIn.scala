// Stand-in for the sign-in service: tells who the caller is from HTTP Basic authorization.
// The user name is the e-mail; the password is not checked, since the sign-in service is not rebuilt here.
package stubs

import play.api.mvc.RequestHeader

object SignIn {
  /** The caller's e-mail, or None for an anonymous request. */
  def email(request: RequestHeader): Option[String] =
    request.headers.get("Authorization").filter(_.startsWith("Basic ")).flatMap { header =>
      val decoded = new String(java.util.Base64.getDecoder.decode(header.drop(6).trim), "UTF-8")
      Some(decoded.takeWhile(_ != ':')).filter(_.nonEmpty)
    }
}
