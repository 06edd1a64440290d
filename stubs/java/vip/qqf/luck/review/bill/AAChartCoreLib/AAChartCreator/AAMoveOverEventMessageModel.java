package vip.qqf.luck.review.bill.AAChartCoreLib.AAChartCreator;

/**
 * Stand-in (see AAChartModel): what a touch on a point tells; the plain page sends none.
 */
public class AAMoveOverEventMessageModel {
}
