package api

import org.apache.commons.mail.SimpleEmail
import play.api.Play.current
import play.api.libs.json._
import play.api.mvc._

class Events extends ApiController {

  /** Mails the admins the summary and stacktrace of an exception, through the SMTP server in application.conf. */
  def sendExceptionEmail() = Action(parse.json) { request =>
    field[String](request.body, "summary") { summary =>
      val conf = current.configuration
      val mail = new SimpleEmail
      try {
        mail.setHostName(conf.getString("smtp.host").getOrElse("localhost"))
        mail.setSmtpPort(conf.getInt("smtp.port").getOrElse(25))
        mail.setFrom(conf.getString("smtp.from").get)
        conf.getStringSeq("smtp.admins").getOrElse(Nil).foreach(mail.addTo)
        mail.setSubject("Exception: " + summary)
        // setContent, unlike setMsg, allows an empty text (no stacktrace, nobody signed in).
        mail.setContent(((request.body \ "stacktrace").asOpt[String] ++ signedIn(request).map(_.email)).mkString("\n\n"), "text/plain; charset=utf-8")
        mail.send()
        success
      } catch { case e: Exception => InternalServerError(Json.obj("status" -> e.getMessage)) }
    }
  }
}
