/*
 * Holds fourteen prebuilt composable lambdas for a list of attendance info entries. Seven of them
 * take a LazyItemScope, and each builds one entry by calling InfoItemEntry with a matching icon
 * lambda, a title string and either a description or null. The other seven supply those icons. The
 * first two icons are circles drawn through CanvasKt.a in palette colours, and the other five are
 * drawables loaded through BaseDialogFragment.loadPainter and passed to ImageKt.a. Every lambda
 * first tests its changed flags together with composer.k(). Otherwise it runs its body between a
 * trace start and ComposerKt.P(), both gated by ComposerKt.H().
 */
package attendance.popup

import androidx.compose.foundation.CanvasKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import drawing.DrawingScope
import flagTwoData.BaseDialogFragment
import flagTwoData.StringResources
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * Because this is a singleton object, each field is built once, when the object is first accessed,
 * and every later read returns that same lambda instance; the item lambdas rely on this when they
 * read icon fields from inside invoke.
 */
object AttendanceInfoComposables {

    /**
     * Icon for the fifth entry, read by lambda$-1664597382. In every field of this object the
     * number in the name, the key passed to composableLambdaInstance and the key passed to
     * traceEventStart are the same, so keep all three equal if one is changed.
     */
    val `lambda$214116712` =
        ComposableLambdaKt.composableLambdaInstance(
            214116712,
            false,
            object : Function2<Composer, Int, Unit> {
                override fun invoke(composer: Composer, changed: Int) {
                    // Only the low two bits of changed are tested. With changed = 2, (2 and 3) !=
                    // 2 is false, so the body runs only if composer.k() returns false. With
                    // changed = 0 or 1 the body runs and k() is never called, because ||
                    // short-circuits.
                    if ((changed and 3) != 2 || !composer.k()) {
                        // The trace start here and ComposerKt.P() at the end are each gated by
                        // their own ComposerKt.H() call, so they stay paired only while H() gives
                        // the same answer at both points.
                        if (ComposerKt.H()) {
                            ComposerKt.traceEventStart(
                                214116712,
                                changed,
                                -1,
                                "com.example.app.ui.popup.ComposableSingletons\$AttendanceInfoDialogKt.lambda\$214116712.<anonymous> (AttendanceInfoDialog.kt:147)"
                            )
                        }
                        // The painter for the fifth icon drawable goes to ImageKt.a along with
                        // SizeKt.p applied to 16.dp; the trailing 432 and 120 are the same in all
                        // five image lambdas.
                        ImageKt.a(
                            BaseDialogFragment.loadPainter(R.drawable.attendanceInfoFifthIcon, composer, 0),
                            null,
                            SizeKt.p(Modifier, 16.dp),
                            null,
                            null,
                            0.0f,
                            null,
                            composer,
                            432,
                            120
                        )
                        if (ComposerKt.H()) {
                            ComposerKt.P()
                        }
                    } else {
                        // Reached only when the low bits of changed equal 2 and composer.k() is
                        // true; on this path no painter is loaded and ImageKt.a is not called.
                        composer.N()
                    }
                }
            }
        )

    /**
     * Icon for the sixth entry, read by lambda$1211045883; it matches the fifth icon except for
     * its key and drawable.
     */
    val `lambda$-1205207319` =
        ComposableLambdaKt.composableLambdaInstance(
            -1205207319,
            false,
            object : Function2<Composer, Int, Unit> {
                override fun invoke(composer: Composer, changed: Int) {
                    // Same flag test as the fifth icon: the body is bypassed only for low bits 2
                    // together with k() returning true.
                    if ((changed and 3) != 2 || !composer.k()) {
                        if (ComposerKt.H()) {
                            ComposerKt.traceEventStart(
                                -1205207319,
                                changed,
                                -1,
                                "com.example.app.ui.popup.ComposableSingletons\$AttendanceInfoDialogKt.lambda\$-1205207319.<anonymous> (AttendanceInfoDialog.kt:162)"
                            )
                        }
                        // Loads the sixth icon drawable; the 16 dp size and the 432 and 120 values
                        // match the other image icons.
                        ImageKt.a(
                            BaseDialogFragment.loadPainter(R.drawable.attendanceInfoSixthIcon, composer, 0),
                            null,
                            SizeKt.p(Modifier, 16.dp),
                            null,
                            null,
                            0.0f,
                            null,
                            composer,
                            432,
                            120
                        )
                        if (ComposerKt.H()) {
                            ComposerKt.P()
                        }
                    } else {
                        // Bypass path: only composer.N() runs.
                        composer.N()
                    }
                }
            }
        )

    /**
     * Icon for the third entry, read by lambda$1174050680.
     */
    val `lambda$-1242202522` =
        ComposableLambdaKt.composableLambdaInstance(
            -1242202522,
            false,
            object : Function2<Composer, Int, Unit> {
                override fun invoke(composer: Composer, changed: Int) {
                    // An early return replaces the if/else used by the other icon lambdas, with
                    // the same outcome: changed = 2 with k() true runs only N(), and any other
                    // combination falls through to the body.
                    if (((changed and 3) == 2) && composer.k()) {
                        composer.N()
                        return
                    }

                    if (ComposerKt.H()) {
                        ComposerKt.traceEventStart(
                            -1242202522,
                            changed,
                            -1,
                            "com.example.app.ui.popup.ComposableSingletons\$AttendanceInfoDialogKt.lambda\$-1242202522.<anonymous> (AttendanceInfoDialog.kt:120)"
                        )
                    }

                    // Since the modifier is built into a local first, SizeKt.p runs here before
                    // loadPainter, while in the other image lambdas the left-to-right argument
                    // order makes loadPainter run first.
                    val size = SizeKt.p(Modifier, 16.dp)
                    ImageKt.a(
                        BaseDialogFragment.loadPainter(R.drawable.attendanceInfoThirdIcon, composer, 0),
                        null,
                        size,
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        432,
                        120
                    )

                    // Closes the trace opened above under the same H() condition.
                    if (ComposerKt.H()) {
                        ComposerKt.P()
                    }
                }
            }
        )

    /**
     * Icon for the first entry, read by lambda$-677984192; it draws a circle through CanvasKt.a
     * instead of loading a drawable.
     */
    val `lambda$-1453682002` =
        ComposableLambdaKt.composableLambdaInstance(
            -1453682002,
            false,
            object : Function2<Composer, Int, Unit> {
                override fun invoke(composer: Composer, changed: Int) {
                    // The same two-bit test as the other icon lambdas decides between the body and
                    // composer.N().
                    if ((changed and 3) != 2 || !composer.k()) {
                        if (ComposerKt.H()) {
                            ComposerKt.traceEventStart(
                                -1453682002,
                                changed,
                                -1,
                                "com.example.app.ui.popup.ComposableSingletons\$AttendanceInfoDialogKt.lambda\$-1453682002.<anonymous> (AttendanceInfoDialog.kt:96)"
                            )
                        }
                        val size = SizeKt.p(Modifier, 16.dp)
                        // The draw callback is remembered so it is created only once
                        composer.X(1849434622)
                        // If D() gives Composer.Empty, a new callback is built and passed to
                        // composer.u(); otherwise the value D() returned is used as it is, so
                        // later runs reuse the earlier callback.
                        var drawScopeHolder = composer.D()
                        if (drawScopeHolder == Composer.Empty) {
                            // ColorPalette.firstItemDotColor() is called inside the callback, so
                            // it is evaluated each time the callback runs and not once when the
                            // callback is built; the reused callback does not hold a fixed colour.
                            drawScopeHolder = { drawScope: DrawingScope ->
                                drawScope.drawCircle(ColorPalette.firstItemDotColor())
                                Unit
                            }
                            composer.u(drawScopeHolder)
                        }
                        // composer.X(1849434622) above and this R() bracket the block; the
                        // second-item circle uses the same 1849434622 key inside its own lambda.
                        composer.R()

                        // The cast checks only that the value is a Function1. The DrawingScope and
                        // Unit type arguments are erased, so a stored value of the wrong argument
                        // type would fail only when the callback is invoked.
                        val drawScopeCallback = drawScopeHolder as Function1<DrawingScope, Unit>
                        // The 16 dp modifier and the circle callback go to CanvasKt.a with 54, the
                        // same value the second-item circle passes.
                        CanvasKt.a(size, drawScopeCallback, composer, 54)

                        if (ComposerKt.H()) {
                            ComposerKt.P()
                        }
                    } else {
                        // Bypass path: no callback is looked up and CanvasKt.a is not called.
                        composer.N()
                    }
                }
            }
        )

    /**
     * Icon for the seventh entry, read by lambda$2093609499.
     */
    val `lambda$-1507980535` =
        ComposableLambdaKt.composableLambdaInstance(
            -1507980535,
            false,
            object : Function2<Composer, Int, Unit> {
                override fun invoke(composer: Composer, changed: Int) {
                    if ((changed and 3) != 2 || !composer.k()) {
                        if (ComposerKt.H()) {
                            ComposerKt.traceEventStart(
                                -1507980535,
                                changed,
                                -1,
                                "com.example.app.ui.popup.ComposableSingletons\$AttendanceInfoDialogKt.lambda\$-1507980535.<anonymous> (AttendanceInfoDialog.kt:177)"
                            )
                        }
                        // Loads the seventh icon drawable with the same size and trailing values
                        // as the other image icons.
                        ImageKt.a(
                            BaseDialogFragment.loadPainter(R.drawable.attendanceInfoSeventhIcon, composer, 0),
                            null,
                            SizeKt.p(Modifier, 16.dp),
                            null,
                            null,
                            0.0f,
                            null,
                            composer,
                            432,
                            120
                        )
                        if (ComposerKt.H()) {
                            ComposerKt.P()
                        }
                    } else {
                        // Bypass path for the seventh icon.
                        composer.N()
                    }
                }
            }
        )

    /**
     * Entry for the fifth item. Unlike the other entries, its description is assembled here from
     * two bullet strings instead of being loaded as one string.
     */
    val `lambda$-1664597382` =
        ComposableLambdaKt.composableLambdaInstance(
            -1664597382,
            false,
            object : Function3<LazyItemScope, Composer, Int, Unit> {
                override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, changed: Int) {
                    // Item lambdas mask changed with 17 instead of 3. With changed = 16, 16 and 17
                    // = 16, so composer.k() decides. With changed = 17 or 0 the masked value is 17
                    // or 0, so the body runs and k() is not called.
                    if ((changed and 17) == 16 && composer.k()) {
                        composer.N()
                        return
                    }

                    if (ComposerKt.H()) {
                        ComposerKt.traceEventStart(
                            -1664597382,
                            changed,
                            -1,
                            "com.example.app.ui.popup.ComposableSingletons\$AttendanceInfoDialogKt.lambda\$-1664597382.<anonymous> (AttendanceInfoDialog.kt:145)"
                        )
                    }

                    InfoItemEntry(
                        AttendanceInfoComposables.`lambda$214116712`,
                        StringResources.loadString(R.string.attendanceInfoFifthTitle, composer, 0),
                        "\u318D${StringResources.loadString(R.string.attendanceInfoFifthFirstBullet, composer, 0)}\n\u318D${StringResources.loadString(R.string.attendanceInfoFifthSecondBullet, composer, 0)}",
                        composer,
                        6,
                        0
                    )

                    if (ComposerKt.H()) {
                        ComposerKt.P()
                    }
                }
            }
        )

    /**
     * Entry for the second item. The icon field lambda$177121509 is declared further down the
     * object, which works because it is read only inside invoke, after the object has finished
     * initialising.
     */
    val `lambda$-1701592585` =
        ComposableLambdaKt.composableLambdaInstance(
            -1701592585,
            false,
            object : Function3<LazyItemScope, Composer, Int, Unit> {
                override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
                    if ((changed and 17) == 16 && composer.k()) {
                        composer.N()
                        return
                    }

                    if (ComposerKt.H()) {
                        ComposerKt.traceEventStart(
                            -1701592585,
                            changed,
                            -1,
                            "com.example.app.ui.popup.ComposableSingletons\$AttendanceInfoDialogKt.lambda\$-1701592585.<anonymous> (AttendanceInfoDialog.kt:106)"
                        )
                    }

                    // Passes null for the description with 390. The two entries that pass null use
                    // 390, and the five that pass a string use 6, so change the value together
                    // with the argument.
                    InfoItemEntry(
                        AttendanceInfoComposables.`lambda$177121509`,
                        StringResources.loadString(R.string.attendanceInfoSecondTitle, composer, 0),
                        null,
                        composer,
                        390,
                        0
                    )

                    if (ComposerKt.H()) {
                        ComposerKt.P()
                    }
                }
            }
        )

    /**
     * Entry for the fourth item; its icon lambda$1633440743 is also declared later in the object
     * and is likewise read only when invoke runs.
     */
    val `lambda$-245273351` =
        ComposableLambdaKt.composableLambdaInstance(
            -245273351,
            false,
            object : Function3<LazyItemScope, Composer, Int, Unit> {
                override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, changed: Int) {
                    if ((changed and 17) == 16 && composer.k()) {
                        composer.N()
                        return
                    }

                    if (ComposerKt.H()) {
                        ComposerKt.traceEventStart(
                            -245273351,
                            changed,
                            -1,
                            "com.example.app.ui.popup.ComposableSingletons\$AttendanceInfoDialogKt.lambda\$-245273351.<anonymous> (AttendanceInfoDialog.kt:131)"
                        )
                    }

                    // The title and description are loaded separately through StringResources with
                    // the current composer and passed as they are.
                    InfoItemEntry(
                        AttendanceInfoComposables.`lambda$1633440743`,
                        StringResources.loadString(R.string.attendanceInfoFourthTitle, composer, 0),
                        StringResources.loadString(R.string.attendanceInfoFourthDescription, composer, 0),
                        composer,
                        6,
                        0
                    )

                    if (ComposerKt.H()) {
                        ComposerKt.P()
                    }
                }
            }
        )

    /**
     * Entry for the first item, paired with the first-item circle icon lambda$-1453682002.
     */
    val `lambda$-677984192` =
        ComposableLambdaKt.composableLambdaInstance(
            -677984192,
            false,
            object : Function3<LazyItemScope, Composer, Int, Unit> {
                override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, changed: Int) {
                    if ((changed and 17) == 16 && composer.k()) {
                        composer.N()
                        return
                    }

                    if (ComposerKt.H()) {
                        ComposerKt.traceEventStart(
                            -677984192,
                            changed,
                            -1,
                            "com.example.app.ui.popup.ComposableSingletons\$AttendanceInfoDialogKt.lambda\$-677984192.<anonymous> (AttendanceInfoDialog.kt:94)"
                        )
                    }

                    // Like the second item, this entry has no description and passes null with
                    // 390.
                    InfoItemEntry(
                        AttendanceInfoComposables.`lambda$-1453682002`,
                        StringResources.loadString(R.string.attendanceInfoFirstTitle, composer, 0),
                        null,
                        composer,
                        390,
                        0
                    )

                    if (ComposerKt.H()) {
                        ComposerKt.P()
                    }
                }
            }
        )

    /**
     * Entry for the third item. An if/else replaces the early return used by most item lambdas,
     * with the same result for every value of changed.
     */
    val `lambda$1174050680` =
        ComposableLambdaKt.composableLambdaInstance(
            1174050680,
            false,
            object : Function3<LazyItemScope, Composer, Int, Unit> {
                override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, changed: Int) {
                    if ((changed and 17) == 16 && composer.k()) {
                        composer.N()
                    } else {
                        if (ComposerKt.H()) {
                            ComposerKt.traceEventStart(
                                1174050680,
                                changed,
                                -1,
                                "com.example.app.ui.popup.ComposableSingletons\$AttendanceInfoDialogKt.lambda\$1174050680.<anonymous> (AttendanceInfoDialog.kt:118)"
                            )
                        }

                        // Pairs the third icon image with the third title and description strings.
                        InfoItemEntry(
                            AttendanceInfoComposables.`lambda$-1242202522`,
                            StringResources.loadString(R.string.attendanceInfoThirdTitle, composer, 0),
                            StringResources.loadString(R.string.attendanceInfoThirdDescription, composer, 0),
                            composer,
                            6,
                            0
                        )

                        if (ComposerKt.H()) {
                            ComposerKt.P()
                        }
                    }
                }
            }
        )

    /**
     * Entry for the sixth item, paired with icon lambda$-1205207319.
     */
    val `lambda$1211045883` =
        ComposableLambdaKt.composableLambdaInstance(
            1211045883,
            false,
            object : Function3<LazyItemScope, Composer, Int, Unit> {
                override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, changed: Int) {
                    if ((changed and 17) == 16 && composer.k()) {
                        composer.N()
                        return
                    }

                    if (ComposerKt.H()) {
                        ComposerKt.traceEventStart(
                            1211045883,
                            changed,
                            -1,
                            "com.example.app.ui.popup.ComposableSingletons\$AttendanceInfoDialogKt.lambda\$1211045883.<anonymous> (AttendanceInfoDialog.kt:160)"
                        )
                    }

                    // The title and description come from two separate string resources, with 6 as
                    // in the other described entries.
                    InfoItemEntry(
                        AttendanceInfoComposables.`lambda$-1205207319`,
                        StringResources.loadString(R.string.attendanceInfoSixthTitle, composer, 0),
                        StringResources.loadString(R.string.attendanceInfoSixthDescription, composer, 0),
                        composer,
                        6,
                        0
                    )

                    if (ComposerKt.H()) {
                        ComposerKt.P()
                    }
                }
            }
        )

    /**
     * Icon for the fourth entry, read by lambda$-245273351.
     */
    val `lambda$1633440743` =
        ComposableLambdaKt.composableLambdaInstance(
            1633440743,
            false,
            object : Function2<Composer, Int, Unit> {
                override fun invoke(composer: Composer, changed: Int) {
                    if ((changed and 3) != 2 || !composer.k()) {
                        if (ComposerKt.H()) {
                            ComposerKt.traceEventStart(
                                1633440743,
                                changed,
                                -1,
                                "com.example.app.ui.popup.ComposableSingletons\$AttendanceInfoDialogKt.lambda\$1633440743.<anonymous> (AttendanceInfoDialog.kt:133)"
                            )
                        }
                        // Loads the fourth icon drawable with the shared 16 dp size and the 432
                        // and 120 values.
                        ImageKt.a(
                            BaseDialogFragment.loadPainter(R.drawable.attendanceInfoFourthIcon, composer, 0),
                            null,
                            SizeKt.p(Modifier, 16.dp),
                            null,
                            null,
                            0.0f,
                            null,
                            composer,
                            432,
                            120
                        )
                        if (ComposerKt.H()) {
                            ComposerKt.P()
                        }
                    } else {
                        // Bypass path for the fourth icon.
                        composer.N()
                    }
                }
            }
        )

    /**
     * Icon for the second entry, read by lambda$-1701592585; it is the same circle drawing as the
     * first icon except for its colour.
     */
    val `lambda$177121509` =
        ComposableLambdaKt.composableLambdaInstance(
            177121509,
            false,
            object : Function2<Composer, Int, Unit> {
                override fun invoke(composer: Composer, changed: Int) {
                    // The same two-bit test decides between drawing and composer.N().
                    if ((changed and 3) != 2 || !composer.k()) {
                        if (ComposerKt.H()) {
                            ComposerKt.traceEventStart(
                                177121509,
                                changed,
                                -1,
                                "com.example.app.ui.popup.ComposableSingletons\$AttendanceInfoDialogKt.lambda\$177121509.<anonymous> (AttendanceInfoDialog.kt:108)"
                            )
                        }
                        val size = SizeKt.p(Modifier, 16.dp)
                        // The draw callback is remembered so it is created only once
                        composer.X(1849434622)
                        // As for the first circle, a callback is built and passed to u() only when
                        // D() gives Composer.Empty, and otherwise the returned value is reused.
                        var drawScopeHolder = composer.D()
                        if (drawScopeHolder == Composer.Empty) {
                            // ColorPalette.secondItemDotColor() is read on every draw, not fixed
                            // when the callback is built.
                            drawScopeHolder = { drawScope: DrawingScope ->
                                drawScope.drawCircle(ColorPalette.secondItemDotColor())
                                Unit
                            }
                            composer.u(drawScopeHolder)
                        }
                        // Closes the block opened with key 1849434622.
                        composer.R()

                        // The same erased-generic cast as the first circle, so a wrongly typed
                        // stored value would fail only when the callback is invoked.
                        val drawScopeCallback = drawScopeHolder as Function1<DrawingScope, Unit>
                        CanvasKt.a(size, drawScopeCallback, composer, 54)

                        if (ComposerKt.H()) {
                            ComposerKt.P()
                        }
                    } else {
                        composer.N()
                    }
                }
            }
        )

    /**
     * Entry for the seventh item, paired with icon lambda$-1507980535; it uses an if/else rather
     * than an early return, with the same outcome.
     */
    val `lambda$2093609499` =
        ComposableLambdaKt.composableLambdaInstance(
            2093609499,
            false,
            object : Function3<LazyItemScope, Composer, Int, Unit> {
                override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, changed: Int) {
                    if ((changed and 17) == 16 && composer.k()) {
                        composer.N()
                    } else {
                        if (ComposerKt.H()) {
                            ComposerKt.traceEventStart(
                                2093609499,
                                changed,
                                -1,
                                "com.example.app.ui.popup.ComposableSingletons\$AttendanceInfoDialogKt.lambda\$2093609499.<anonymous> (AttendanceInfoDialog.kt:175)"
                            )
                        }

                        // Passes the seventh title and description strings with 6, matching the
                        // other entries that supply a description.
                        InfoItemEntry(
                            AttendanceInfoComposables.`lambda$-1507980535`,
                            StringResources.loadString(R.string.attendanceInfoSeventhTitle, composer, 0),
                            StringResources.loadString(R.string.attendanceInfoSeventhDescription, composer, 0),
                            composer,
                            6,
                            0
                        )

                        if (ComposerKt.H()) {
                            ComposerKt.P()
                        }
                    }
                }
            }
        )
}
