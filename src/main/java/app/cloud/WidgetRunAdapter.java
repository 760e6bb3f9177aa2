/*
 * Gives the constraint-layout base class b a public constructor that takes a WidgetRun.
 */
package app.cloud;

import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

public class WidgetRunAdapter extends androidx.constraintlayout.core.widgets.analyzer.b {
    public WidgetRunAdapter(WidgetRun run) {
        super(run);
    }
}
