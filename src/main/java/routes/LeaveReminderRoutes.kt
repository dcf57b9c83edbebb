package routes

/** The destinations of the leave-use reminder's navigation host (LeaveReminderActivity). */
object MainRoute { fun route() = "leave_reminder_main" }

object PlanListRoute { fun route() = "leave_reminder_plan_list" }

object ReportRoute { fun route() = "leave_reminder_report" }

object RequestRoute { fun route() = "leave_reminder_request" }

object SummaryRoute { fun route() = "leave_reminder_summary" }
