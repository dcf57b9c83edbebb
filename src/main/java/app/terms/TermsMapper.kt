/*
 * Maps a TermsResponse.Info to Terms, looking up termsType by its exact enum name; an unknown name
 * throws IllegalArgumentException.
 */
package app.terms

import me.obteno.data.network.model.terms.TermsResponse
import me.obteno.io.shared.terms.Terms
import me.obteno.io.shared.terms.TermsType

fun TermsResponse.Info.toTerms(): Terms = Terms(
    termsType = TermsType.valueOf(termsType),
    termsTarget = termsTarget,
    termsUrl = termsUrl
)
