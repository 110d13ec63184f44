/*
 * Tests user lookup, profile fields, dataset views, following, projects, exception e-mails and
 * refusals for missing sign-in or input. newUser goes through Stores.userByEmail with a random
 * address. stored rereads the user, so the asserts see what the actions saved. The mail test runs
 * a GreenMail SMTP server on a free port and points the application at it.
 */
package api

import api.TestHelpers._
import com.icegreen.greenmail.util.{ GreenMail, ServerSetup }
import models._
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json._
import play.api.test._
import play.api.test.Helpers._
import services.Stores

class UsersTest {
  val users = new api.ref.ReverseUsers()
  /**
   * Built once with the name "p" and reused by addsProject and refusals.
   */
  val project = new api.ref.ReverseProjects().addproject("p")
  def send(body: JsObject) = status(callRef(new api.ref.ReverseEvents().sendExceptionEmail(), jsonRequest(body)))
  def newUser() = Stores.userByEmail(UUID.generate() + "@example.org")
  def as(u: User) = signedIn(u.email, FakeRequest())
  def stored(u: User) = Stores.users.get(u.id).get

  @Test def finds(): Unit = running(FakeApplication()) {
    val u = newUser()
    assertTrue(json(callRef(users.list())).as[Seq[JsValue]].contains(Json.toJson(u)))
    for (r <- Seq(users.findById(u.id), users.findByEmail(u.email))) assertEquals(Json.toJson(u), json(callRef(r)))
    assertEquals(Json.toJson(u), json(callRef(users.getUser(), as(u))))
  }

  @Test def profileAndViewsNewestFirstOnce(): Unit = running(FakeApplication()) {
    val (u, a, b) = (newUser(), UUID.generate(), UUID.generate())
    status(callRef(users.updateUserField(u.email, "bio", "hi")))
    status(callRef(users.createNewListInUser(u.email, "tags", List("a"))))
    // updateUserField stores a string and createNewListInUser a JSON array, both under the
    // profile.
    assertEquals(Map("bio" -> JsString("hi"), "tags" -> Json.arr("a")), stored(u).profile)
    for (id <- Seq(a, b)) Stores.datasets.put(id, Dataset(id, "d", "", None))
    for (id <- Seq(a, b, a)) status(callRef(users.addUserDatasetView(u.email, id)))
    // Viewing a again moves it to the front instead of adding it twice, so views a, b, a give a,
    // b.
    assertEquals(List(a, b), stored(u).viewed)
  }

  @Test def follows(): Unit = running(FakeApplication()) {
    val (u, v) = (newUser(), newUser())
    status(callRef(users.follow(v.id, "v"), as(u)))
    assertEquals(List("user" -> v.id), stored(u).following)
    status(callRef(users.unfollow(v.id, "v"), as(u)))
    assertEquals(Nil, stored(u).following)
  }

  @Test def addsProject(): Unit = running(FakeApplication()) {
    val u = newUser()
    status(callRef(project, as(u)))
    assertEquals(List("p"), stored(u).projects)
  }

  @Test def mails(): Unit = {
    // Binding port 0 picks a free port, and the socket is closed so GreenMail can bind it.
    val port = { val s = new java.net.ServerSocket(0); try s.getLocalPort finally s.close() }
    val mail = new GreenMail(new ServerSetup(port, "localhost", "smtp"))
    mail.start()
    try running(FakeApplication(additionalConfiguration = Map("smtp.port" -> port))) {
      send(Json.obj("summary" -> "boom"))
      val Array(m) = mail.getReceivedMessages
      // Exactly one message arrives; its subject is built from the summary and it goes to
      // admin@localhost.
      assertEquals(("Exception: boom", "admin@localhost"), (m.getSubject, m.getAllRecipients.head.toString))
    } finally mail.stop()
  }

  @Test def refusals(): Unit = running(FakeApplication()) {
    // Without a signed-in caller, getUser and adding a project give 401. An exception mail without
    // a summary gives 400.
    assertEquals(Seq(401, 401, 400), Seq(status(callRef(users.getUser())), status(callRef(project)), send(Json.obj())))
  }
}
