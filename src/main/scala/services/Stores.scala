package services

import java.util.concurrent.atomic.AtomicLong
import models._
import play.api.libs.json.JsObject
import scala.collection.concurrent.TrieMap

/** An in-memory store of one kind of object, for the life of the process. */
class Store[K, V] {
  private val map = TrieMap[K, V]()
  def get(id: K): Option[V] = map.get(id)
  def put(id: K, value: V): V = { map.put(id, value); value }
  def remove(id: K): Option[V] = synchronized { map.remove(id) }
  def values: List[V] = map.values.toList
  def clear(): Unit = map.clear()
  /** Replaces the value under id with f of it, if there is one, and gives the new value; a remove waits, so it is not undone. */
  def update(id: K)(f: V => V): Option[V] = synchronized { map.get(id).map(v => put(id, f(v))) }
}

object Stores {
  val users = new Store[UUID, User]
  val files = new Store[UUID, File]
  val datasets = new Store[UUID, Dataset]
  val collections = new Store[UUID, Collection]
  val previews = new Store[UUID, Preview]
  val curations = new Store[UUID, CurationObject]
  // Geostreams and the sensor registry keep JSON documents under string ids from a counter.
  val sensors = new Store[String, JsObject]
  val streams = new Store[String, JsObject]
  val datapoints = new Store[String, JsObject]
  val registry = new Store[String, JsObject]
  private val counter = new AtomicLong
  def nextId(): String = counter.incrementAndGet().toString

  def userWithEmail(email: String): Option[User] = users.values.find(_.email == email)

  /** The user with this e-mail, created on its first sight with fullName the part before '@'. */
  def userByEmail(email: String): User = synchronized {
    userWithEmail(email).getOrElse { val u = User(UUID.generate(), email, email.takeWhile(_ != '@')); users.put(u.id, u) }
  }
}
