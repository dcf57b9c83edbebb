package app.profile2

/**
 * The member form's managing-workplace row was tapped (UserAddEssentialViewHolder hands it to the
 * form's listener, which opens the managing workplaces' picker).
 */
object ManagingWorkplaceAction
