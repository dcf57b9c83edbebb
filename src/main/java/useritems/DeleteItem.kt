package useritems

/** The member form's resign row, shown while another member is edited. */
class DeleteItem
