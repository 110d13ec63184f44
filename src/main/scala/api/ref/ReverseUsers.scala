/*
 * Builds, for each api.Users action, a HandlerRef pairing the action call with a HandlerDef
 * describing its route. Every method obtains the controller from the running application's global
 * settings, falling back to play.api.DefaultGlobal when no application is started. It then records
 * the controller and method names, parameter classes, HTTP verb, comment text and a path joined
 * onto Routes.prefix.
 */
package api.ref


import play.api.mvc.HandlerRef

import models._
import unnamed.Routes

class ReverseUsers {

  /**
   * The UUID and name are only call arguments; the recorded path has no placeholders for them, and
   * the class Seq lists them in parameter order.
   */
  def follow(followeeUUID:UUID, name:String): HandlerRef[_] = new HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Users]).follow(followeeUUID, name), HandlerDef(this, "api.Users", "follow", Seq(classOf[UUID], classOf[String]), "POST", """""", Routes.prefix + """api/users/follow""")
  )
  
  def unfollow(followeeUUID:UUID, name:String): HandlerRef[_] = new HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Users]).unfollow(followeeUUID, name), HandlerDef(this, "api.Users", "unfollow", Seq(classOf[UUID], classOf[String]), "POST", """""", Routes.prefix + """api/users/unfollow""")
  )
  
  /**
   * $id<[^/]+> marks a dynamic segment of one or more non-slash characters, so api/users/abc
   * matches but api/users/a/b does not.
   */
  def findById(id:UUID): HandlerRef[_] = new HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Users]).findById(id), HandlerDef(this, "api.Users", "findById", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/users/$id<[^/]+>""")
  )
  
  /**
   * Registered at api/me, outside the api/users prefix, with an empty parameter-class list.
   */
  def getUser(): HandlerRef[_] = new HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Users]).getUser, HandlerDef(this, "api.Users", "getUser", Seq(), "GET", """""", Routes.prefix + """api/me""")
  )
  
  /**
   * This is the only HandlerDef here whose comment text is non-empty; it carries the USERS API
   * banner.
   */
  def list(): HandlerRef[_] = new HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Users]).list, HandlerDef(this, "api.Users", "list", Seq(), "GET", """ ----------------------------------------------------------------------
 USERS API
 ----------------------------------------------------------------------""", Routes.prefix + """api/users""")
  )
  
  /**
   * Parameter classes are erased runtime classes, so classOf[List[String]] records only List, not
   * its element type.
   */
  def createNewListInUser(email:String, field:String, fieldList:List[String]): HandlerRef[_] = new HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Users]).createNewListInUser(email, field, fieldList), HandlerDef(this, "api.Users", "createNewListInUser", Seq(classOf[String], classOf[String], classOf[List[String]]), "POST", """""", Routes.prefix + """api/users/createNewListInUser""")
  )
  
  /**
   * Same single-segment pattern as findById, so an email containing a slash cannot match this
   * path.
   */
  def findByEmail(email:String): HandlerRef[_] = new HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Users]).findByEmail(email), HandlerDef(this, "api.Users", "findByEmail", Seq(classOf[String]), "GET", """""", Routes.prefix + """api/users/email/$email<[^/]+>""")
  )
  
  def updateUserField(email:String, field:String, fieldText:String): HandlerRef[_] = new HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Users]).updateUserField(email, field, fieldText), HandlerDef(this, "api.Users", "updateUserField", Seq(classOf[String], classOf[String], classOf[String]), "POST", """""", Routes.prefix + """api/users/updateUserField""")
  )
  
  /**
   * The String and UUID classes keep the email-then-dataset order of the call arguments.
   */
  def addUserDatasetView(email:String, dataset:UUID): HandlerRef[_] = new HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Users]).addUserDatasetView(email, dataset), HandlerDef(this, "api.Users", "addUserDatasetView", Seq(classOf[String], classOf[UUID]), "POST", """""", Routes.prefix + """api/users/addUserDatasetView""")
  )
  

}
