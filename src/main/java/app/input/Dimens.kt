package app.input

import me.obteno.io.IOApp

/**
 * Holder for pixel sizes read once from the app's dimension resources; nothing here is
 * instantiated.
 */
abstract class Dimens
{
// Every value below is resolved when the companion is first touched, so IOApp must already supply
// a localized context by then.
companion object Defaults
{

   // getDimensionPixelSize rounds the dimension to whole pixels, keeping at least one pixel for
   // any non-zero size.
   val dimenB = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenB)
   val dimenC = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenC)
   val dimenD = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenD)
   val dimenE = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenE)
   val dimenF = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenF)
   val dimenG = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenG)
   val dimenH = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenH)
   val dimenI = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenI)
   val dimenJ = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenJ)
   val dimenK = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenK)
   val dimenL = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenL)
   val dimenM = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenM)
   val dimenN = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenN)
   val dimenO = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenO)
   val dimenP = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenP)
   val dimenQ = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenQ)
   val dimenR = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenR)
   val dimenS = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenS)
   val dimenT = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenT)
   val dimenU = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenU)
   val dimenV = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenV)
   val dimenW = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenW)
   val dimenX = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenX)
   val dimenY = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenY)
   val dimenZ = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenZ)
   val dimenAa = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenAa)
   val dimenAb = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenAb)
   val dimenAc = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenAc)
   val dimenAd = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenAd)
   val dimenAe = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenAe)
   val dimenAf = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenAf)
   val dimenAg = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenAg)
   val dimenAh = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenAh)
   val dimenAi = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenAi)
   val dimenAj = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenAj)
   val dimenAk = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenAk)
   val dimenAl = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenAl)
   val dimenAm = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenAm)
   val dimenAn = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenAn)
   val dimenAo = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenAo)
   val dimenAp = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenAp)
   val dimenAq = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenAq)
   val dimenAr = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenAr)
   val dimenAs = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenAs)
   val dimenAt = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenAt)
   val dimenAu = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenAu)
   val dimenAv = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenAv)
   val dimenAw = IOApp.getLocalizedContext().resources.getDimensionPixelSize(app.resources2.DimenIds.dimenAw)

}

}
