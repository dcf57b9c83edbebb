package useritems

/** A blank row of the member form. */
class SpacerItem
