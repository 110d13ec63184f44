/*
 * Adds a non-empty project name to the signed-in user's project list, keeping each name only once.
 */
package api

import play.api.mvc._
import services.Stores.users

class Projects extends ApiController {

  def addproject(project: String) = Action { request =>
    withUser(request) { user =>
      if (project.isEmpty) badRequest("project is required")
      else { users.update(user.id)(u => u.copy(projects = (u.projects :+ project).distinct)); success }
    }
  }
}
