package vip.qqf.luck.review.bill.AAChartCoreLib.AAChartCreator;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

import vip.qqf.luck.review.bill.AAChartCoreLib.AAOptionsModel.AAOptions;
import vip.qqf.luck.review.bill.AAChartCoreLib.AAOptionsModel.AAPie;

/**
 * Stand-in (see AAChartModel) for the library's chart view, a WebView around a JavaScript renderer
 * that is not rebuilt: it keeps the options it was last drawn with, shows each point as a plain
 * labelled bar, and tells its callBack when its page has loaded.
 */
public class AAChartView extends WebView {
    public AAChartViewCallBack callBack;
    public AAOptions options;

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (callBack != null) {
                    callBack.chartViewDidFinishLoad(AAChartView.this);
                }
            }
        });
    }

    public void aa_drawChartWithChartModel(AAChartModel model) {
        aa_drawChartWithChartOptions(model.aa_toAAOptions());
    }

    /**
     * Builds a static page of labelled bars and loads it, for every chart type including pie,
     * where the library hands the options to its JavaScript renderer to draw the chart of that
     * type.
     */
    public void aa_drawChartWithChartOptions(AAOptions options) {
        this.options = options;
        AAChartModel model = options.model;
        boolean pie = "pie".equals(model.chartType);
        StringBuilder html = new StringBuilder("<html><body style='font:12px sans-serif;color:#7D7D7D'>");
        for (Object series : model.series) {
            Object[] data = series instanceof AAPie ? ((AAPie) series).data : ((AASeriesElement) series).data;
            double max = 0;
            double sum = 0;
            for (Object point : data) {
                max = Math.max(max, value(point));
                sum += value(point);
            }
            for (int i = 0; i < data.length; i++) {
                Object point = data[i];
                String label = point instanceof Object[] ? String.valueOf(((Object[]) point)[0])
                        : model.categories != null ? model.categories[i] : "";
                double value = value(point);
                String shown = pie ? String.format(Locale.ENGLISH, "%.2f%%", sum > 0 ? value * 100 / sum : 0) : String.valueOf(value);
                html.append("<div>").append(TextUtils.htmlEncode(label)).append(' ').append(shown)
                        .append("<div style='background:#FCDA50;height:8px;width:")
                        .append(max > 0 ? value * 100 / max : 0).append("%'></div></div>");
            }
        }
        loadDataWithBaseURL(null, html.append("</body></html>").toString(), "text/html", "UTF-8", null);
    }

    /**
     * A point is a number, or {name, number} in a pie.
     */
    private static double value(Object point) {
        Object value = point instanceof Object[] ? ((Object[]) point)[1] : point;
        return ((Number) value).doubleValue();
    }

    public void recycle() {
        destroy();
    }

    public interface AAChartViewCallBack {
        void chartViewDidFinishLoad(AAChartView aaChartView);

        /**
         * This stub never calls this method, whereas the library calls it when a point is touched
         * with touch events enabled.
         */
        void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel aaMoveOverEventMessageModel);
    }
}
