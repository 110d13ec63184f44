/*
 * Shared request helpers. callRef runs a reverse ref's handler directly with a fake request,
 * bypassing the router. jsonRequest and multipart build request bodies, signedIn adds HTTP Basic
 * credentials, and json parses a result body as JSON.
 */
package api

import play.api.http.Writeable
import play.api.libs.json._
import play.api.mvc._
import play.api.test._
import play.api.test.Helpers._
import scala.concurrent.Future

/** Calls actions through the first commit's refs, as the program joins them. */
object TestHelpers {
  def callRef[T: Writeable](ref: HandlerRef[_], request: FakeRequest[T]): Future[Result] =
    // The cast requires the ref's handler to be an EssentialAction; any other handler fails here
    // with ClassCastException.
    call(ref.handler.asInstanceOf[EssentialAction], request)

  def callRef(ref: HandlerRef[_]): Future[Result] = callRef(ref, FakeRequest())

  def jsonRequest(body: JsValue) = FakeRequest().withJsonBody(body)

  def signedIn[T](email: String, request: FakeRequest[T]): FakeRequest[T] =
    // The password is always x; only the e-mail before the colon names the caller.
    request.withHeaders("Authorization" -> ("Basic " + java.util.Base64.getEncoder.encodeToString(s"$email:x".getBytes("UTF-8"))))

  /** A multipart/form-data request with one file part and some text fields. */
  implicit val rawBytes: Writeable[Array[Byte]] = Writeable((bytes: Array[Byte]) => bytes, None)
  /**
   * Text fields come first, then the single file part, each opened by the boundary and the whole
   * closed by "--". rawBytes sends the bytes as they are with no content type of its own, so the
   * header set here decides it.
   */
  def multipart(fileField: String, filename: String, contentType: String, bytes: Array[Byte], fields: (String, String)*): FakeRequest[Array[Byte]] = {
    val boundary = "----boundary" + System.nanoTime
    val out = new java.io.ByteArrayOutputStream
    val q = '"'
    def text(s: String) = out.write(s.getBytes("UTF-8"))
    for ((name, value) <- fields) text(s"--$boundary\r\nContent-Disposition: form-data; name=$q$name$q\r\n\r\n$value\r\n")
    text(s"--$boundary\r\nContent-Disposition: form-data; name=$q$fileField$q; filename=$q$filename$q\r\nContent-Type: $contentType\r\n\r\n")
    out.write(bytes)
    text(s"\r\n--$boundary--\r\n")
    FakeRequest().withHeaders("Content-Type" -> s"multipart/form-data; boundary=$boundary").withBody(out.toByteArray)
  }

  def json(result: Future[Result]): JsValue = contentAsJson(result)
}
