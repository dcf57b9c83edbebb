package app.items

import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE

/**
 * One row of the temporary-workplace list: the workplace it shows.
 */
class ItemData(val workplace: TEMP_WORKPLACE)
