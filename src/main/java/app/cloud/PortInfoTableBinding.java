/*
 * Abstract binding for the port table, split into three TableLayouts: headerTable inside
 * headerScroll, leftColumnTable inside leftScroll, and contentTable inside contentVScroll and
 * contentHScroll. The generated subclass supplies the views, and the inflate overloads differ only
 * in the binding component.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_port_table: the port table with a fixed header row and a
 * fixed first column, each scrolled along with the table body.
 */
public abstract class PortInfoTableBinding extends ViewDataBinding {
    public final LinearLayout headerContainer;
    /**
     * headerScroll moves only horizontally, so its scroll x must follow contentHScroll to keep the
     * header cells over their columns.
     */
    public final HorizontalScrollView headerScroll;
    public final TableLayout headerTable;
    /**
     * leftScroll moves only vertically, so its scroll y must follow contentVScroll to keep each
     * row's first cell beside that row.
     */
    public final ScrollView leftScroll;
    public final TableLayout leftColumnTable;
    public final ScrollView contentVScroll;
    public final HorizontalScrollView contentHScroll;
    public final TableLayout contentTable;

    public PortInfoTableBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout headerContainer, HorizontalScrollView headerScroll, TableLayout headerTable, ScrollView leftScroll, TableLayout leftColumnTable, ScrollView contentVScroll, HorizontalScrollView contentHScroll, TableLayout contentTable) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerContainer = headerContainer;
        this.headerScroll = headerScroll;
        this.headerTable = headerTable;
        this.leftScroll = leftScroll;
        this.leftColumnTable = leftColumnTable;
        this.contentVScroll = contentVScroll;
        this.contentHScroll = contentHScroll;
        this.contentTable = contentTable;
    }

    public static PortInfoTableBinding inflate(LayoutInflater inflater) {
        // Same as the two-argument form, with BindingScope.getDefaultComponent() as the component.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static PortInfoTableBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_port_table, null, false, component);
    }
}
