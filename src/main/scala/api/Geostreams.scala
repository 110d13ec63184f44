package api

import models.UUID
import play.api.libs.json._
import play.api.mvc._

object Geostreams extends ApiController {

  def getStream(id: String) = Action { notImplemented }

  def binDatapoints(time: String, depth: Double, raw: Boolean, since: Option[String], until: Option[String], geocode: Option[String], stream_id: Option[String], sensor_id: Option[String], sources: List[String], attributes: List[String]) = Action { notImplemented }

  def updateStatisticsStreamSensor() = Action { notImplemented }

  def cacheListAction() = Action { notImplemented }

  def searchSensors(geocode: Option[String], sensor_name: Option[String]) = Action { notImplemented }

  def getSensorStreams(id: String) = Action { notImplemented }

  def getSensorStatistics(id: String) = Action { notImplemented }

  def createStream() = Action { notImplemented }

  def cacheFetchAction(id: String) = Action { notImplemented }

  def searchDatapoints(operator: String, since: Option[String], until: Option[String], geocode: Option[String], stream_id: Option[String], sensor_id: Option[String], sources: List[String], attributes: List[String], format: String, semi: Option[String]) = Action { notImplemented }

  def getConfig() = Action { notImplemented }

  def counts() = Action { notImplemented }

  def patchStreamMetadata(id: String) = Action { notImplemented }

  def createSensor() = Action { notImplemented }

  def updateStatisticsSensor(id: String) = Action { notImplemented }

  def deleteAll() = Action { notImplemented }

  def searchStreams(geocode: Option[String], stream_name: Option[String]) = Action { notImplemented }

  def deleteDatapoint(id: String) = Action { notImplemented }

  def getSensor(id: String) = Action { notImplemented }

  def deleteSensor(id: String) = Action { notImplemented }

  def deleteStream(id: String) = Action { notImplemented }

  def updateSensorMetadata(id: String) = Action { notImplemented }

  def cacheInvalidateAction(sensor_id: Option[String], stream_id: Option[String]) = Action { notImplemented }

  def addDatapoint() = Action { notImplemented }

  def updateStatisticsStream(id: String) = Action { notImplemented }

  def getDatapoint(id: String) = Action { notImplemented }
}
