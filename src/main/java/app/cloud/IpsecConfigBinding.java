/*
 * Two-way data binding for an IPsec connection form. It copies the fields of an IPsecConfig and
 * the option lists of a VpnConfigViewModel into seventeen included rows, and seven inverse
 * listeners copy edited text back into the config through its setters. setConfig and
 * setAccountingViewModel store their object, set a dirty bit and request a rebind. executeBindings
 * later takes and clears the bits and runs only the setter groups they select, then runs every
 * row's own bindings. mDirtyFlags is the state shared by these callers and is guarded by
 * synchronized(this) wherever a method reads or writes it.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.data.IPsecConfig;
import com.alvonia.cloudapp.R;

import java.util.List;

/**
 * Binds an IPsecConfig and a VpnConfigViewModel to seventeen included input and selection rows. In
 * mDirtyFlags, bits 0–16 mark the included rows (bit N for local field N), 0x20000 the view model,
 * 0x40000 the config and 0x80000 a full rebind. executeBindings() reads these bits to decide which groups of
 * setters run.
 */
public class IpsecConfigBinding extends ViewDataBindingBase {
   /**
    * Sized for the 22 binding slots that mapBindings fills: slot 0 is the root, 1 and 2 are the
    * two section containers, 3 to 19 are the included rows, and 20 and 21 are the views listed in
    * viewsWithIds.
    */
   public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(22);
   public static final SparseIntArray viewsWithIds;
   /**
    * This field and the six after it hold the inverse listener that the last full rebind installed
    * on each editable row. They stay null until the first pass that carries bit 0x80000 has
    * finished.
    */
   public InverseBindingListener ikelifetimeNumListener;
   public InverseBindingListener lifetimeNumListener;
   public InverseBindingListener keyingtriesListener;
   public InverseBindingListener localIdentifierListener;
   public InverseBindingListener onChangeConfigRekeyFuzz;
   public InverseBindingListener margintimeListener;
   public InverseBindingListener onChangeConfigRemoteId;
   /**
    * Each of these seven listeners runs when its row reports an edit. It reads the row's current
    * text and hands it to the matching IPsecConfig setter; when no config is bound, the edit is
    * not stored anywhere.
    */
   public ViewDataBinding.PropertyChangedInverseListener ikelifetimeNumChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
      @Override
      public void onChange() {
         // Reads the row's public value field directly, where the other listeners call a getter on
         // their row.
         String value = IpsecConfigBinding.this.ikeLifetimeField.value;
         IPsecConfig config = IpsecConfigBinding.this.config;
         if (config != null) {
            config.setIkelifetime_num(value);
         }
      }
   };
   public ViewDataBinding.PropertyChangedInverseListener lifetimeNumChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
      @Override
      public void onChange() {
         // Only the number is written back from this row; nothing in this class writes the row's
         // selected unit back to the config.
         String value = IpsecConfigBinding.this.lifetimeField.value;
         IPsecConfig config = IpsecConfigBinding.this.config;
         if (config != null) {
            config.setLifetime_num(value);
         }
      }
   };
   public ViewDataBinding.PropertyChangedInverseListener keyingtriesChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
      @Override
      public void onChange() {
         // Takes the third of the row's three values. A full rebind fills the first two from
         // string resources, so only the third carries config data.
         String value = IpsecConfigBinding.this.dpdField.getThirdValue();
         IPsecConfig config = IpsecConfigBinding.this.config;
         if (config != null) {
            config.setKeyingtries(value);
         }
      }
   };
   public ViewDataBinding.PropertyChangedInverseListener localIdentifierChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
      @Override
      public void onChange() {
         // name1Field and name2Field share this three-value layout; their third values map to the
         // local identifier here and to the remote identifier below.
         String value = IpsecConfigBinding.this.name1Field.getThirdValue();
         IPsecConfig config = IpsecConfigBinding.this.config;
         if (config != null) {
            config.setLocal_identifier(value);
         }
      }
   };
   public ViewDataBinding.PropertyChangedInverseListener rekeyfuzzChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
      @Override
      public void onChange() {
         // rekeyCountField feeds setRekeyfuzz, and rekeyTimeField below feeds setMargintime; this
         // pairing follows the listener bodies, not the field names.
         String value = IpsecConfigBinding.this.rekeyCountField.getValue();
         IPsecConfig config = IpsecConfigBinding.this.config;
         if (config != null) {
            config.setRekeyfuzz(value);
         }
      }
   };
   public ViewDataBinding.PropertyChangedInverseListener margintimeChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
      @Override
      public void onChange() {
         String value = IpsecConfigBinding.this.rekeyTimeField.getValue();
         IPsecConfig config = IpsecConfigBinding.this.config;
         if (config != null) {
            config.setMargintime(value);
         }
      }
   };
   public ViewDataBinding.PropertyChangedInverseListener remoteIdentifierChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
      @Override
      public void onChange() {
         String value = IpsecConfigBinding.this.name2Field.getThirdValue();
         IPsecConfig config = IpsecConfigBinding.this.config;
         if (config != null) {
            config.setRemote_identifier(value);
         }
      }
   };
   /**
    * Starts with every bit set, but the invalidateAll() call at the end of the constructor replaces it with
    * just the full-rebind bit 0x80000.
    */
   public long mDirtyFlags = -1L;
   /**
    * Root view of the layout, taken from binding slot 0 in the three-argument constructor.
    */
   public final ScrollView scrollView;

   static {
      // In each setIncludes call the three arrays run in parallel, one entry per included row:
      // layout name, binding slot and layout resource. They must stay equal in length and order.
      // Section one, in the container at slot 1, gets twelve rows in slots 3 to 14.
      String[] firstSectionLayouts = new String[]{"item_input_selection_horizontal", "item_input_selection_horizontal", "item_input_selection_horizontal", "item_input_horizontal", "item_input_selection_horizontal", "item_input_selection_horizontal", "item_input_selection_horizontal", "item_input_horizontal", "item_input_horizontal", "item_input_selection_horizontal_with_input", "item_input_horizontal_with_suffix", "item_input_horizontal_with_suffix"};
      int[] firstSectionIndexes = new int[]{3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
      int[] layoutIds = new int[]{R.layout.item_input_selection_horizontal, R.layout.item_input_selection_horizontal, R.layout.item_input_selection_horizontal, R.layout.item_input_horizontal, R.layout.item_input_selection_horizontal, R.layout.item_input_selection_horizontal, R.layout.item_input_selection_horizontal, R.layout.item_input_horizontal, R.layout.item_input_horizontal, R.layout.item_input_selection_horizontal_with_input, R.layout.item_input_horizontal_with_suffix, R.layout.item_input_horizontal_with_suffix};
      includes.setIncludes(1, firstSectionLayouts, firstSectionIndexes, layoutIds);
      // Section two, in the container at slot 2, gets five rows in slots 15 to 19. Twelve plus
      // five gives the seventeen rows the constructor registers.
      String[] secondSectionLayouts = new String[]{"item_input_selection_horizontal", "item_input_selection_horizontal", "item_input_selection_horizontal", "item_input_selection_horizontal", "item_input_selection_horizontal_with_input"};
      int[] secondSectionIndexes = new int[]{15, 16, 17, 18, 19};
      layoutIds = new int[]{R.layout.item_input_selection_horizontal, R.layout.item_input_selection_horizontal, R.layout.item_input_selection_horizontal, R.layout.item_input_selection_horizontal, R.layout.item_input_selection_horizontal_with_input};
      includes.setIncludes(2, secondSectionLayouts, secondSectionIndexes, layoutIds);
      viewsWithIds = new SparseIntArray();
      // Slots 20 and 21 are plain views found by id; the constructor casts both to
      // AppCompatTextView.
      viewsWithIds.put(R.id.wc, 20);
      viewsWithIds.put(R.id.xc, 21);
   }

   public IpsecConfigBinding(DataBindingComponent component, View view) {
      // mapBindings walks the inflated tree once and returns the 22-slot array that the
      // three-argument constructor unpacks.
      this(component, view, mapBindings(component, view, 22, includes, viewsWithIds));
   }

   @Override
   public void setLifecycleOwner(LifecycleOwner owner) {
      // Passes the same owner down to all seventeen rows, so every included binding observes with
      // this binding's lifecycle.
      super.setLifecycleOwner(owner);
      this.keyExchangeField.setLifecycleOwner(owner);
      this.aggressiveField.setLifecycleOwner(owner);
      this.modeField.setLifecycleOwner(owner);
      this.dpdField.setLifecycleOwner(owner);
      this.p1EncField.setLifecycleOwner(owner);
      this.p1HashField.setLifecycleOwner(owner);
      this.p1DhField.setLifecycleOwner(owner);
      this.name1Field.setLifecycleOwner(owner);
      this.name2Field.setLifecycleOwner(owner);
      this.ikeLifetimeField.setLifecycleOwner(owner);
      this.rekeyTimeField.setLifecycleOwner(owner);
      this.rekeyCountField.setLifecycleOwner(owner);
      this.tunnelField.setLifecycleOwner(owner);
      this.p2EncField.setLifecycleOwner(owner);
      this.p2HashField.setLifecycleOwner(owner);
      this.p2DhField.setLifecycleOwner(owner);
      this.lifetimeField.setLifecycleOwner(owner);
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      // Variable id 59 takes the view model and 27 takes the config. Any other id returns false to
      // report that it was not handled, and a value of the wrong type fails with
      // ClassCastException at the cast.
      if (59 == variableId) {
         this.setAccountingViewModel((VpnConfigViewModel) value);
      } else {
         if (27 != variableId) {
            return false;
         }
         this.setConfig((IPsecConfig) value);
      }
      return true;
   }

   /**
    * Each onChangeFieldN handler reacts only to fieldId 0, a change of the included row as a
    * whole. It sets bit N, here 1 << 16 = 0x10000, and returns true, which lets the base class
    * request a rebind; other field ids return false.
    */
   public final boolean onChangeField16(SelectionItemBinding binding, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0x10000L;
            return true;
         }
      }
      return false;
   }

   /**
    * Bit 15 is 0x8000. No row bit falls inside the 0xa0000, 0xc0000 or 0x80000 masks, so these
    * bits only lead to the executeBindingsOn calls at the end of a pass.
    */
   public final boolean onChangeField15(SelectionItemBinding binding, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0x8000L;
            return true;
         }
      }
      return false;
   }

   /**
    * Same body as the other handlers; only the parameter type differs, following the cast for this
    * id in onFieldChange.
    */
   public final boolean onChangeField9(CredentialsBinding binding, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0x200L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeField11(CredentialsBinding binding, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0x800L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeField12(CellularSmsBinding binding, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0x1000L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeField5(CellularSmsBinding binding, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0x20L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeField2(CredentialsBinding binding, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeField4(BindableInput binding, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0x10L;
            return true;
         }
      }
      return false;
   }

   /**
    * Row 0 sets the lowest bit, 1L. Row N always maps to 1L << N, so adding a row means choosing a
    * bit below 0x20000.
    */
   public final boolean onChangeField0(BindableInput binding, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeField8(BindableInput binding, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0x100L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeField7(BindableInput binding, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0x80L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeField13(BindableInput binding, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0x2000L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeField3(BindableInput binding, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeField1(BindableInput binding, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeField6(BindableInput binding, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0x40L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeField14(BindableInput binding, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0x4000L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeField10(BindableInput binding, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0x400L;
            return true;
         }
      }
      return false;
   }

   /**
    * The field is assigned outside the lock; only the flag update is synchronized. notifyPropertyChanged(27) notifies
    * with the same id that setVariable accepts, and requestRebind() schedules the pass that consumes bit 0x40000.
    */
   public void setConfig(IPsecConfig config) {
      this.config = config;
      synchronized (this) {
         this.mDirtyFlags |= 0x40000L;
      }
      this.notifyPropertyChanged(27);
      super.requestRebind();
   }

   /**
    * Follows the same sequence as setConfig, with bit 0x20000 and notification id 59. Passing null
    * still marks the view model dirty, and the next pass then sets null option lists on the seven
    * rows that take them.
    */
   public void setAccountingViewModel(VpnConfigViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         this.mDirtyFlags |= 0x20000L;
      }
      this.notifyPropertyChanged(59);
      super.requestRebind();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // The flags are read and cleared in one locked step. A change that arrives while this
         // pass runs sets fresh bits for the next pass instead of being lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      // The bound objects are copied into locals once, so a setConfig or view model call during
      // the pass does not swap the object in the middle of it.
      VpnConfigViewModel viewModel = this.viewModel;
      IPsecConfig config = this.config;
      // view model changed (0x20000) or full rebind (0x80000)
      long viewModelDirty = 0xa0000L & dirtyFlags;
      List lifetimeUnits;
      List dhGroups;
      List modes;
      List tunnelTypes;
      List aggressiveOptions;
      // Both conditions matter. If the bit is set but no view model is bound, the lists stay null
      // and the option setters below still run, clearing the choices. Example: the first pass
      // after construction carries only 0x80000; 0xa0000 & 0x80000 is non-zero, so with no view
      // model yet the seven rows get null option lists.
      if (viewModelDirty != 0L && viewModel != null) {
         lifetimeUnits = viewModel.getTimeUnits();
         dhGroups = viewModel.getDhGroups();
         modes = viewModel.getStartModes();
         tunnelTypes = viewModel.getIpsecTypes();
         aggressiveOptions = viewModel.getAggressiveModes();
      } else {
         aggressiveOptions = null;
         lifetimeUnits = null;
         dhGroups = null;
         modes = null;
         tunnelTypes = null;
      }
      // config changed (0x40000) or full rebind (0x80000)
      long configDirty = 0xc0000L & dirtyFlags;
      String tunnelType;
      String keyingtries;
      String localIdentifier;
      String margintime;
      String lifetimeNum;
      String p2EncryptionAlgorithm;
      String aggressive;
      String p1HashAlgorithm;
      String ikelifetimeUnit;
      String keyexchange;
      String rekeyfuzz;
      String p1EncryptionAlgorithm;
      String p2DhGroup;
      String ikelifetimeNum;
      String p1DhGroup;
      String remoteIdentifier;
      String lifetimeUnit;
      String mode;
      String p2HashAlgorithm;
      // A set config bit with a null config leaves every value null, and the block that pushes
      // values later writes those nulls into all the rows, blanking the form.
      if (configDirty != 0L && config != null) {
         p2HashAlgorithm = config.getP2_hash_algorithm();
         tunnelType = config.getTunnel_type();
         keyingtries = config.getKeyingtries();
         localIdentifier = config.getLocal_identifier();
         margintime = config.getMargintime();
         lifetimeNum = config.getLifetime_num();
         p2EncryptionAlgorithm = config.getP2_encryption_algorithm();
         aggressive = config.getAggressive();
         p1HashAlgorithm = config.getP1_hash_algorithm();
         ikelifetimeUnit = config.getIkelifetime_unit();
         keyexchange = config.getKeyexchange();
         rekeyfuzz = config.getRekeyfuzz();
         p1EncryptionAlgorithm = config.getP1_encryption_algorithm();
         p2DhGroup = config.getP2_dh_group();
         ikelifetimeNum = config.getIkelifetime_num();
         p1DhGroup = config.getP1_dh_group();
         remoteIdentifier = config.getRemote_identifier();
         lifetimeUnit = config.getLifetime_unit();
         mode = config.getMode();
      } else {
         mode = null;
         keyingtries = null;
         p2HashAlgorithm = null;
         tunnelType = null;
         localIdentifier = null;
         margintime = null;
         lifetimeNum = null;
         p2EncryptionAlgorithm = null;
         aggressive = null;
         p1HashAlgorithm = null;
         ikelifetimeUnit = null;
         keyexchange = null;
         rekeyfuzz = null;
         p1EncryptionAlgorithm = null;
         p2DhGroup = null;
         ikelifetimeNum = null;
         p1DhGroup = null;
         remoteIdentifier = null;
         lifetimeUnit = null;
      }
      // full rebind after invalidation
      long fullRebind = dirtyFlags & 0x80000L;
      List encryptionAlgorithms;
      List hashAlgorithms;
      List keyExchanges;
      // The algorithm lists come from IpsecOptions.INSTANCE and are read only on a full rebind.
      // Setting a new view model does not reload them.
      if (fullRebind != 0L) {
         IpsecOptions algorithms = IpsecOptions.INSTANCE;
         encryptionAlgorithms = algorithms.getEncryptionAlgorithms();
         hashAlgorithms = algorithms.getHashAlgorithms();
         keyExchanges = algorithms.getKeyExchanges();
      } else {
         keyExchanges = null;
         encryptionAlgorithms = null;
         hashAlgorithms = null;
      }
      if (fullRebind != 0L) {
         // Titles, hints and suffixes come from resources and are set only on a full rebind. Each
         // setBindingInverseListener call gets the listener stored from the previous pass together with the new one. The
         // stored fields are updated only at the end of this pass, so on the first pass the stored
         // listener is null.
         this.ikeLifetimeField.setTitle(this.getRoot().getResources().getString(R.string.Ob));
         this.ikeLifetimeField.setLabel(this.getRoot().getResources().getString(R.string.q6));
         this.ikeLifetimeField.setHint(this.getRoot().getResources().getString(R.string.Yb));
         // Installs ikelifetimeNumChanged on the row and passes the listener stored by the
         // previous full rebind as the old one.
         ViewDataBinding.setBindingInverseListener(this.ikeLifetimeField, this.ikelifetimeNumListener, this.ikelifetimeNumChanged);
         this.lifetimeField.setTitle(this.getRoot().getResources().getString(R.string.Ob));
         this.lifetimeField.setLabel(this.getRoot().getResources().getString(R.string.q6));
         this.lifetimeField.setHint(this.getRoot().getResources().getString(R.string.Yb));
         ViewDataBinding.setBindingInverseListener(this.lifetimeField, this.lifetimeNumListener, this.lifetimeNumChanged);
         // The three-value rows get their first two values from resources only here; their third
         // value comes from the config in the block further down.
         this.dpdField.setSecondValue(this.getRoot().getResources().getString(R.string.r6));
         this.dpdField.setFirstValue(this.getRoot().getResources().getString(R.string.Yb));
         ViewDataBinding.setBindingInverseListener(this.dpdField, this.keyingtriesListener, this.keyingtriesChanged);
         this.name1Field.setSecondValue(this.getRoot().getResources().getString(R.string.E6));
         this.name1Field.setFirstValue(this.getRoot().getResources().getString(R.string.F8));
         ViewDataBinding.setBindingInverseListener(this.name1Field, this.localIdentifierListener, this.localIdentifierChanged);
         this.rekeyCountField.setCaption(this.getRoot().getResources().getString(R.string.N9));
         // The percent placeholder is a literal, the only text in this block not taken from
         // resources.
         this.rekeyCountField.setPlaceholder("(%)");
         this.rekeyCountField.setHint(this.getRoot().getResources().getString(R.string.Yb));
         ViewDataBinding.setBindingInverseListener(this.rekeyCountField, this.onChangeConfigRekeyFuzz, this.rekeyfuzzChanged);
         this.rekeyTimeField.setCaption(this.getRoot().getResources().getString(R.string.R9));
         this.rekeyTimeField.setPlaceholder(this.getRoot().getResources().getString(R.string.ua));
         this.rekeyTimeField.setHint(this.getRoot().getResources().getString(R.string.Yb));
         ViewDataBinding.setBindingInverseListener(this.rekeyTimeField, this.margintimeListener, this.margintimeChanged);
         this.name2Field.setSecondValue(this.getRoot().getResources().getString(R.string.aa));
         this.name2Field.setFirstValue(this.getRoot().getResources().getString(R.string.F8));
         ViewDataBinding.setBindingInverseListener(this.name2Field, this.onChangeConfigRemoteId, this.remoteIdentifierChanged);
         this.p1DhField.setTitle(this.getRoot().getResources().getString(R.string.G2));
         this.p2DhField.setTitle(this.getRoot().getResources().getString(R.string.G2));
         this.tunnelField.setTitle(this.getRoot().getResources().getString(R.string.r3));
         this.p1EncField.setTitle(this.getRoot().getResources().getString(R.string.v3));
         // Both encryption rows get the same list object from IpsecOptions, as do both hash rows
         // below.
         this.p1EncField.setOptions(encryptionAlgorithms);
         this.p2EncField.setTitle(this.getRoot().getResources().getString(R.string.v3));
         this.p2EncField.setOptions(encryptionAlgorithms);
         this.aggressiveField.setTitle(this.getRoot().getResources().getString(R.string.l4));
         this.p1HashField.setTitle(this.getRoot().getResources().getString(R.string.J5));
         this.p1HashField.setOptions(hashAlgorithms);
         this.p2HashField.setTitle(this.getRoot().getResources().getString(R.string.J5));
         this.p2HashField.setOptions(hashAlgorithms);
         this.keyExchangeField.setTitle(this.getRoot().getResources().getString(R.string.p6));
         // Key exchange choices also come only from IpsecOptions, so a change of view model never
         // alters them.
         this.keyExchangeField.setOptions(keyExchanges);
         this.modeField.setTitle(this.getRoot().getResources().getString(R.string.K7));
      }
      // Lifetime units go to both lifetime rows and DH groups to both DH rows, so each pair shows
      // the same choices.
      if (viewModelDirty != 0L) {
         this.ikeLifetimeField.setOptions(lifetimeUnits);
         this.lifetimeField.setOptions(lifetimeUnits);
         this.p1DhField.setOptions(dhGroups);
         this.p2DhField.setOptions(dhGroups);
         this.tunnelField.setOptions(tunnelTypes);
         this.aggressiveField.setOptions(aggressiveOptions);
         this.modeField.setOptions(modes);
      }
      // Pushes all nineteen config values into the rows; each lifetime row takes a unit and a
      // number. This also overwrites text shown in a row with the config's current value.
      if (configDirty != 0L) {
         this.ikeLifetimeField.setSelected(ikelifetimeUnit);
         this.ikeLifetimeField.setValue(ikelifetimeNum);
         this.lifetimeField.setSelected(lifetimeUnit);
         this.lifetimeField.setValue(lifetimeNum);
         this.dpdField.setThirdValue(keyingtries);
         this.name1Field.setThirdValue(localIdentifier);
         this.rekeyCountField.setValue(rekeyfuzz);
         this.rekeyTimeField.setValue(margintime);
         this.name2Field.setThirdValue(remoteIdentifier);
         this.p1DhField.setValue(p1DhGroup);
         this.p2DhField.setValue(p2DhGroup);
         this.tunnelField.setValue(tunnelType);
         this.p1EncField.setValue(p1EncryptionAlgorithm);
         this.p2EncField.setValue(p2EncryptionAlgorithm);
         this.aggressiveField.setValue(aggressive);
         this.p1HashField.setValue(p1HashAlgorithm);
         this.p2HashField.setValue(p2HashAlgorithm);
         this.keyExchangeField.setValue(keyexchange);
         this.modeField.setValue(mode);
      }
      // Stores the listeners just installed, so the next full rebind passes them to setBindingInverseListener as the
      // previous ones. This block must stay after the setBindingInverseListener calls above.
      if (fullRebind != 0L) {
         // Saving the same objects each time means that from the second full rebind on, the old
         // and new listeners passed to setBindingInverseListener are the same instances.
         this.ikelifetimeNumListener = this.ikelifetimeNumChanged;
         this.lifetimeNumListener = this.lifetimeNumChanged;
         this.keyingtriesListener = this.keyingtriesChanged;
         this.localIdentifierListener = this.localIdentifierChanged;
         this.onChangeConfigRekeyFuzz = this.rekeyfuzzChanged;
         this.margintimeListener = this.margintimeChanged;
         this.onChangeConfigRemoteId = this.remoteIdentifierChanged;
      }
      // These calls run on every pass, whatever bits were set, so a row that flagged only its own
      // bit is still brought up to date here.
      executeBindingsOn(this.keyExchangeField);
      executeBindingsOn(this.aggressiveField);
      executeBindingsOn(this.modeField);
      executeBindingsOn(this.dpdField);
      executeBindingsOn(this.p1EncField);
      executeBindingsOn(this.p1HashField);
      executeBindingsOn(this.p1DhField);
      executeBindingsOn(this.name1Field);
      executeBindingsOn(this.name2Field);
      executeBindingsOn(this.ikeLifetimeField);
      executeBindingsOn(this.rekeyTimeField);
      executeBindingsOn(this.rekeyCountField);
      executeBindingsOn(this.tunnelField);
      executeBindingsOn(this.p2EncField);
      executeBindingsOn(this.p2HashField);
      executeBindingsOn(this.p2DhField);
      executeBindingsOn(this.lifetimeField);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         // Any bit counts, including row bits. After that, the rows are asked in turn, and the
         // first row with pending work ends the check.
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }
      if (this.keyExchangeField.hasPendingBindings()) {
         return true;
      }
      if (this.aggressiveField.hasPendingBindings()) {
         return true;
      }
      if (this.modeField.hasPendingBindings()) {
         return true;
      }
      if (this.dpdField.hasPendingBindings()) {
         return true;
      }
      if (this.p1EncField.hasPendingBindings()) {
         return true;
      }
      if (this.p1HashField.hasPendingBindings()) {
         return true;
      }
      if (this.p1DhField.hasPendingBindings()) {
         return true;
      }
      if (this.name1Field.hasPendingBindings()) {
         return true;
      }
      if (this.name2Field.hasPendingBindings()) {
         return true;
      }
      if (this.ikeLifetimeField.hasPendingBindings()) {
         return true;
      }
      if (this.rekeyTimeField.hasPendingBindings()) {
         return true;
      }
      if (this.rekeyCountField.hasPendingBindings()) {
         return true;
      }
      if (this.tunnelField.hasPendingBindings()) {
         return true;
      }
      if (this.p2EncField.hasPendingBindings()) {
         return true;
      }
      if (this.p2HashField.hasPendingBindings()) {
         return true;
      }
      if (this.p2DhField.hasPendingBindings()) {
         return true;
      }
      if (this.lifetimeField.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // 524288 is 0x80000. Assigning rather than OR-ing drops any pending row, view model or
         // config bits, and nothing is lost, since 0x80000 lies in both the 0xa0000 and 0xc0000
         // masks and the next pass runs all three setter groups.
         this.mDirtyFlags = 524288L;
      }
      // Each row is invalidated as well, so its own next pass rebinds everything rather than only
      // its pending changes.
      this.keyExchangeField.invalidateAll();
      this.aggressiveField.invalidateAll();
      this.modeField.invalidateAll();
      this.dpdField.invalidateAll();
      this.p1EncField.invalidateAll();
      this.p1HashField.invalidateAll();
      this.p1DhField.invalidateAll();
      this.name1Field.invalidateAll();
      this.name2Field.invalidateAll();
      this.ikeLifetimeField.invalidateAll();
      this.rekeyTimeField.invalidateAll();
      this.rekeyCountField.invalidateAll();
      this.tunnelField.invalidateAll();
      this.p2EncField.invalidateAll();
      this.p2HashField.invalidateAll();
      this.p2DhField.invalidateAll();
      this.lifetimeField.invalidateAll();
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // localFieldId is the row's index as registered and matches bit localFieldId of mDirtyFlags;
      // ids outside 0 to 16 return false.
      switch (localFieldId) {
         case 0:
            return this.onChangeField0((BindableInput) object, fieldId);
         case 1:
            return this.onChangeField1((BindableInput) object, fieldId);
         case 2:
            return this.onChangeField2((CredentialsBinding) object, fieldId);
         case 3:
            return this.onChangeField3((BindableInput) object, fieldId);
         case 4:
            return this.onChangeField4((BindableInput) object, fieldId);
         case 5:
            return this.onChangeField5((CellularSmsBinding) object, fieldId);
         case 6:
            return this.onChangeField6((BindableInput) object, fieldId);
         case 7:
            return this.onChangeField7((BindableInput) object, fieldId);
         case 8:
            return this.onChangeField8((BindableInput) object, fieldId);
         case 9:
            return this.onChangeField9((CredentialsBinding) object, fieldId);
         case 10:
            return this.onChangeField10((BindableInput) object, fieldId);
         case 11:
            return this.onChangeField11((CredentialsBinding) object, fieldId);
         case 12:
            return this.onChangeField12((CellularSmsBinding) object, fieldId);
         case 13:
            return this.onChangeField13((BindableInput) object, fieldId);
         case 14:
            return this.onChangeField14((BindableInput) object, fieldId);
         case 15:
            return this.onChangeField15((SelectionItemBinding) object, fieldId);
         case 16:
            return this.onChangeField16((SelectionItemBinding) object, fieldId);
         default:
            return false;
      }
   }

   public IpsecConfigBinding(DataBindingComponent component, View view, Object[] bindings) {
      // 17 is the number of local field ids, one per included row, matching cases 0 to 16 in
      // onFieldChange. The slots are handed over in the order of the base constructor's
      // parameters, not in slot order.
      super(component, view, 17, (SelectionItemBinding) bindings[12], (SelectionItemBinding) bindings[19], (CredentialsBinding) bindings[6], (CredentialsBinding) bindings[10], (CellularSmsBinding) bindings[14], (CellularSmsBinding) bindings[13], (CredentialsBinding) bindings[11], (LinearLayout) bindings[1], (LinearLayout) bindings[2], (BindableInput) bindings[9], (BindableInput) bindings[18], (BindableInput) bindings[15], (BindableInput) bindings[7], (BindableInput) bindings[16], (BindableInput) bindings[4], (BindableInput) bindings[8], (BindableInput) bindings[17], (BindableInput) bindings[3], (BindableInput) bindings[5], (AppCompatTextView) bindings[20], (AppCompatTextView) bindings[21]);
      // setContainedBinding makes this binding the container of each row, so a row's requests to
      // rebind are routed through this binding.
      this.setContainedBinding(this.ikeLifetimeField);
      this.setContainedBinding(this.lifetimeField);
      this.setContainedBinding(this.dpdField);
      this.setContainedBinding(this.name1Field);
      this.setContainedBinding(this.rekeyCountField);
      this.setContainedBinding(this.rekeyTimeField);
      this.setContainedBinding(this.name2Field);
      this.scrollView = (ScrollView) bindings[0];
      // Clears the tags of the root and both section views before setRootTag(view) is called on the root.
      this.scrollView.setTag(null);
      this.phase1Layout.setTag(null);
      this.phase2Layout.setTag(null);
      this.setContainedBinding(this.p1DhField);
      this.setContainedBinding(this.p2DhField);
      this.setContainedBinding(this.tunnelField);
      this.setContainedBinding(this.p1EncField);
      this.setContainedBinding(this.p2EncField);
      this.setContainedBinding(this.aggressiveField);
      this.setContainedBinding(this.p1HashField);
      this.setContainedBinding(this.p2HashField);
      this.setContainedBinding(this.keyExchangeField);
      this.setContainedBinding(this.modeField);
      // invalidateAll() comes last, so the first pass runs only after every row and field has been assigned.
      this.setRootTag(view);
      this.invalidateAll();
   }
}
