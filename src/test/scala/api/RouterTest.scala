/*
 * Checks that a reverse ref and a routed URL both reach the sensor list action with 200. It also
 * checks that the routes prefix is "/", so URL paths built from it line up.
 */
package api

import api.TestHelpers._
import org.junit.Assert._
import org.junit.Test
import play.api.test._
import play.api.test.Helpers._

class RouterTest {
  @Test def refCallsItsAction(): Unit = running(FakeApplication()) {
    assertEquals(200, status(callRef(new api.ref.ReverseSensors().list())))
  }

  @Test def routerReachesActionUnderTheRefsPrefix(): Unit = running(FakeApplication()) {
    assertEquals("/", unnamed.Routes.prefix)
    val result = route(FakeRequest(GET, unnamed.Routes.prefix + "api/sensors")).get
    assertEquals(200, status(result))
  }
}
