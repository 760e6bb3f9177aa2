package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.data.IPsecConfig;
import com.alvonia.cloudapp.R$id;
import com.alvonia.cloudapp.R$layout;
import com.alvonia.cloudapp.R$string;

import java.util.List;

/**
 * Binds an IPsecConfig and a VpnConfigViewModel to seventeen included input and selection rows. In
 * mDirtyFlags, bits 0–16 mark the included rows (bit N for local field N), 0x20000 the view model,
 * 0x40000 the config and 0x80000 a full rebind. i() reads these bits to decide which groups of
 * setters run.
 */
public class IpsecConfigBinding extends ViewDataBindingBase {
   /**
    * Sized for the 22 views of this layout. Index 0 is the root ScrollView, 1 and 2 are the two
    * LinearLayout sections, 3–19 are the included rows and 20–21 are the views looked up by id.
    */
   public static final androidx.databinding.f.i includes = new androidx.databinding.f.i(22);
   public static final SparseIntArray viewsWithIds;
   public InverseBindingListener ikelifetimeNumListener;
   public InverseBindingListener lifetimeNumListener;
   public InverseBindingListener keyingtriesListener;
   public InverseBindingListener localIdentifierListener;
   public InverseBindingListener onChangeConfigRekeyFuzz;
   public InverseBindingListener margintimeListener;
   public InverseBindingListener onChangeConfigRemoteId;
   /**
    * Writes the IKE lifetime number from the row back into the config. An edit made while no
    * config is bound is not stored anywhere. Nothing here sets a dirty bit, so typing does not
    * schedule a rebind of this binding.
    */
   public androidx.databinding.f.l ikelifetimeNumChanged = new androidx.databinding.f.l(26) {
      @Override
      public void onChange() {
         String value = IpsecConfigBinding.this.ikelifetimeInput.getInputValue();
         IPsecConfig config = IpsecConfigBinding.this.config;
         if (config != null) {
            config.setIkelifetime_num(value);
         }
      }
   };
   /**
    * Writes back only the phase-two lifetime number; this listener never touches the unit.
    */
   public androidx.databinding.f.l lifetimeNumChanged = new androidx.databinding.f.l(26) {
      @Override
      public void onChange() {
         String value = IpsecConfigBinding.this.lifetimeInput.getInputValue();
         IPsecConfig config = IpsecConfigBinding.this.config;
         if (config != null) {
            config.setLifetime_num(value);
         }
      }
   };
   /**
    * The remaining handlers follow the same rule: read the row's value and store it only when a
    * config is bound.
    */
   public androidx.databinding.f.l keyingtriesChanged = new androidx.databinding.f.l(26) {
      @Override
      public void onChange() {
         String value = IpsecConfigBinding.this.keyingtriesInput.getValue();
         IPsecConfig config = IpsecConfigBinding.this.config;
         if (config != null) {
            config.setKeyingtries(value);
         }
      }
   };
   public androidx.databinding.f.l localIdentifierChanged = new androidx.databinding.f.l(26) {
      @Override
      public void onChange() {
         String value = IpsecConfigBinding.this.localIdentifierInput.getValue();
         IPsecConfig config = IpsecConfigBinding.this.config;
         if (config != null) {
            config.setLocal_identifier(value);
         }
      }
   };
   public androidx.databinding.f.l rekeyfuzzChanged = new androidx.databinding.f.l(26) {
      @Override
      public void onChange() {
         String value = IpsecConfigBinding.this.rekeyfuzzInput.getValue();
         IPsecConfig config = IpsecConfigBinding.this.config;
         if (config != null) {
            config.setRekeyfuzz(value);
         }
      }
   };
   public androidx.databinding.f.l margintimeChanged = new androidx.databinding.f.l(26) {
      @Override
      public void onChange() {
         String value = IpsecConfigBinding.this.margintimeInput.getValue();
         IPsecConfig config = IpsecConfigBinding.this.config;
         if (config != null) {
            config.setMargintime(value);
         }
      }
   };
   public androidx.databinding.f.l remoteIdentifierChanged = new androidx.databinding.f.l(26) {
      @Override
      public void onChange() {
         String value = IpsecConfigBinding.this.remoteIdentifierInput.getValue();
         IPsecConfig config = IpsecConfigBinding.this.config;
         if (config != null) {
            config.setRemote_identifier(value);
         }
      }
   };
   /**
    * Starts with every bit set, but the u() call at the end of the constructor replaces it with
    * just the full-rebind bit 0x80000.
    */
   public long mDirtyFlags = -1L;
   public final ScrollView scrollView;

   static {
      // The three arrays of each section are parallel by position: layout name, slot in the
      // bindings array, and layout resource. Section 1 fills slots 3–14 inside view 1, and all
      // three arrays must keep the same length and order.
      String[] firstSectionLayouts = new String[]{"item_input_selection_horizontal", "item_input_selection_horizontal", "item_input_selection_horizontal", "item_input_horizontal", "item_input_selection_horizontal", "item_input_selection_horizontal", "item_input_selection_horizontal", "item_input_horizontal", "item_input_horizontal", "item_input_selection_horizontal_with_input", "item_input_horizontal_with_suffix", "item_input_horizontal_with_suffix"};
      int[] firstSectionIndexes = new int[]{3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
      int[] layoutIds = new int[]{R$layout.w3, R$layout.w3, R$layout.w3, R$layout.p3, R$layout.w3, R$layout.w3, R$layout.w3, R$layout.p3, R$layout.p3, R$layout.x3, R$layout.r3, R$layout.r3};
      includes.a(1, firstSectionLayouts, firstSectionIndexes, layoutIds);
      // Section 2 fills slots 15–19 inside view 2 and continues the numbering, so no slot is
      // shared with section 1.
      String[] secondSectionLayouts = new String[]{"item_input_selection_horizontal", "item_input_selection_horizontal", "item_input_selection_horizontal", "item_input_selection_horizontal", "item_input_selection_horizontal_with_input"};
      int[] secondSectionIndexes = new int[]{15, 16, 17, 18, 19};
      layoutIds = new int[]{R$layout.w3, R$layout.w3, R$layout.w3, R$layout.w3, R$layout.x3};
      includes.a(2, secondSectionLayouts, secondSectionIndexes, layoutIds);
      // Slots 20 and 21 sit after the include slots and must stay below the 22 given to the array
      // size above.
      viewsWithIds = new SparseIntArray();
      viewsWithIds.put(R$id.wc, 20);
      viewsWithIds.put(R$id.xc, 21);
   }

   /**
    * Collects all 22 views in one pass over the layout, then hands the array to the constructor
    * that assigns the fields.
    */
   public IpsecConfigBinding(DataBindingComponent component, View view) {
      this(component, view, androidx.databinding.f.x(component, view, 22, includes, viewsWithIds));
   }

   @Override
   public void H(LifecycleOwner owner) {
      super.H(owner);
      this.keyexchangeSelection.H(owner);
      this.aggressiveSelection.H(owner);
      this.modeSelection.H(owner);
      this.keyingtriesInput.H(owner);
      this.p1EncryptionSelection.H(owner);
      this.p1HashSelection.H(owner);
      this.p1DhGroupSelection.H(owner);
      this.localIdentifierInput.H(owner);
      this.remoteIdentifierInput.H(owner);
      this.ikelifetimeInput.H(owner);
      this.margintimeInput.H(owner);
      this.rekeyfuzzInput.H(owner);
      this.tunnelTypeSelection.H(owner);
      this.p2EncryptionSelection.H(owner);
      this.p2HashSelection.H(owner);
      this.p2DhGroupSelection.H(owner);
      this.lifetimeInput.H(owner);
   }

   @Override
   public boolean J(int variableId, Object value) {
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
    * Each onChangeFieldN handler records a whole-object change (fieldId 0) of included row N by
    * setting bit N. For example, field 15 sets 1L << 15 = 0x8000. Any other fieldId returns false
    * and leaves the flags untouched.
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

   public final boolean onChangeField15(SelectionItemBinding binding, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0x8000L;
            return true;
         }
      }
      return false;
   }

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
    * The field is assigned outside the lock; only the flag update is synchronized. a(27) notifies
    * with the same id that J accepts, and C() schedules the pass that consumes bit 0x40000.
    */
   public void setConfig(IPsecConfig config) {
      this.config = config;
      synchronized (this) {
         this.mDirtyFlags |= 0x40000L;
      }
      this.a(27);
      super.C();
   }

   /**
    * Same sequence for the view model, using id 59 and bit 0x20000.
    */
   public void setAccountingViewModel(VpnConfigViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         this.mDirtyFlags |= 0x20000L;
      }
      this.a(59);
      super.C();
   }

   @Override
   public void i() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      VpnConfigViewModel viewModel = this.viewModel;
      IPsecConfig config = this.config;
      // view model changed (0x20000) or full rebind (0x80000)
      long viewModelDirty = 0xa0000L & dirtyFlags;
      List lifetimeUnits;
      List dhGroups;
      List modes;
      List tunnelTypes;
      List aggressiveOptions;
      // When the view model is dirty but null, every list stays null and the rows below receive
      // null item lists.
      if (viewModelDirty != 0L && viewModel != null) {
         lifetimeUnits = viewModel.getLifetimeUnits();
         dhGroups = viewModel.getDhGroups();
         modes = viewModel.getModes();
         tunnelTypes = viewModel.getTunnelTypes();
         aggressiveOptions = viewModel.getAggressiveOptions();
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
      // When the config is dirty but null, null is pushed into every row, which clears the shown
      // values.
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
      // The algorithm lists come from IpsecAlgorithms.INSTANCE and are read only on a full rebind.
      // Setting a new view model does not reload them.
      if (fullRebind != 0L) {
         IpsecAlgorithms algorithms = IpsecAlgorithms.INSTANCE;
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
         // F call gets the listener stored from the previous pass together with the new one. The
         // stored fields are updated only at the end of this pass, so on the first pass the stored
         // listener is null.
         this.ikelifetimeInput.setSelectionTitle(this.getRoot().getResources().getString(R$string.Ob));
         this.ikelifetimeInput.setTitle(this.getRoot().getResources().getString(R$string.q6));
         this.ikelifetimeInput.setHint(this.getRoot().getResources().getString(R$string.Yb));
         androidx.databinding.f.F(this.ikelifetimeInput, this.ikelifetimeNumListener, this.ikelifetimeNumChanged);
         this.lifetimeInput.setSelectionTitle(this.getRoot().getResources().getString(R$string.Ob));
         this.lifetimeInput.setTitle(this.getRoot().getResources().getString(R$string.q6));
         this.lifetimeInput.setHint(this.getRoot().getResources().getString(R$string.Yb));
         androidx.databinding.f.F(this.lifetimeInput, this.lifetimeNumListener, this.lifetimeNumChanged);
         this.keyingtriesInput.setTitle(this.getRoot().getResources().getString(R$string.r6));
         this.keyingtriesInput.setHint(this.getRoot().getResources().getString(R$string.Yb));
         androidx.databinding.f.F(this.keyingtriesInput, this.keyingtriesListener, this.keyingtriesChanged);
         this.localIdentifierInput.setTitle(this.getRoot().getResources().getString(R$string.E6));
         this.localIdentifierInput.setHint(this.getRoot().getResources().getString(R$string.F8));
         androidx.databinding.f.F(this.localIdentifierInput, this.localIdentifierListener, this.localIdentifierChanged);
         this.rekeyfuzzInput.setTitle(this.getRoot().getResources().getString(R$string.N9));
         this.rekeyfuzzInput.setSuffix("(%)");
         this.rekeyfuzzInput.setHint(this.getRoot().getResources().getString(R$string.Yb));
         androidx.databinding.f.F(this.rekeyfuzzInput, this.onChangeConfigRekeyFuzz, this.rekeyfuzzChanged);
         this.margintimeInput.setTitle(this.getRoot().getResources().getString(R$string.R9));
         this.margintimeInput.setSuffix(this.getRoot().getResources().getString(R$string.ua));
         this.margintimeInput.setHint(this.getRoot().getResources().getString(R$string.Yb));
         androidx.databinding.f.F(this.margintimeInput, this.margintimeListener, this.margintimeChanged);
         this.remoteIdentifierInput.setTitle(this.getRoot().getResources().getString(R$string.aa));
         this.remoteIdentifierInput.setHint(this.getRoot().getResources().getString(R$string.F8));
         androidx.databinding.f.F(this.remoteIdentifierInput, this.onChangeConfigRemoteId, this.remoteIdentifierChanged);
         this.p1DhGroupSelection.setTitle(this.getRoot().getResources().getString(R$string.G2));
         this.p2DhGroupSelection.setTitle(this.getRoot().getResources().getString(R$string.G2));
         this.tunnelTypeSelection.setTitle(this.getRoot().getResources().getString(R$string.r3));
         this.p1EncryptionSelection.setTitle(this.getRoot().getResources().getString(R$string.v3));
         this.p1EncryptionSelection.setItems(encryptionAlgorithms);
         this.p2EncryptionSelection.setTitle(this.getRoot().getResources().getString(R$string.v3));
         this.p2EncryptionSelection.setItems(encryptionAlgorithms);
         this.aggressiveSelection.setTitle(this.getRoot().getResources().getString(R$string.l4));
         this.p1HashSelection.setTitle(this.getRoot().getResources().getString(R$string.J5));
         this.p1HashSelection.setItems(hashAlgorithms);
         this.p2HashSelection.setTitle(this.getRoot().getResources().getString(R$string.J5));
         this.p2HashSelection.setItems(hashAlgorithms);
         this.keyexchangeSelection.setTitle(this.getRoot().getResources().getString(R$string.p6));
         this.keyexchangeSelection.setItems(keyExchanges);
         this.modeSelection.setTitle(this.getRoot().getResources().getString(R$string.K7));
      }
      // The item lists are pushed before the selected values below. Within one pass, each
      // selection is therefore applied after its row's list has been updated.
      if (viewModelDirty != 0L) {
         this.ikelifetimeInput.setSelectionItems(lifetimeUnits);
         this.lifetimeInput.setSelectionItems(lifetimeUnits);
         this.p1DhGroupSelection.setItems(dhGroups);
         this.p2DhGroupSelection.setItems(dhGroups);
         this.tunnelTypeSelection.setItems(tunnelTypes);
         this.aggressiveSelection.setItems(aggressiveOptions);
         this.modeSelection.setItems(modes);
      }
      if (configDirty != 0L) {
         this.ikelifetimeInput.setSelectedValue(ikelifetimeUnit);
         this.ikelifetimeInput.setInputValue(ikelifetimeNum);
         this.lifetimeInput.setSelectedValue(lifetimeUnit);
         this.lifetimeInput.setInputValue(lifetimeNum);
         this.keyingtriesInput.setValue(keyingtries);
         this.localIdentifierInput.setValue(localIdentifier);
         this.rekeyfuzzInput.setValue(rekeyfuzz);
         this.margintimeInput.setValue(margintime);
         this.remoteIdentifierInput.setValue(remoteIdentifier);
         this.p1DhGroupSelection.setSelectedValue(p1DhGroup);
         this.p2DhGroupSelection.setSelectedValue(p2DhGroup);
         this.tunnelTypeSelection.setSelectedValue(tunnelType);
         this.p1EncryptionSelection.setSelectedValue(p1EncryptionAlgorithm);
         this.p2EncryptionSelection.setSelectedValue(p2EncryptionAlgorithm);
         this.aggressiveSelection.setSelectedValue(aggressive);
         this.p1HashSelection.setSelectedValue(p1HashAlgorithm);
         this.p2HashSelection.setSelectedValue(p2HashAlgorithm);
         this.keyexchangeSelection.setSelectedValue(keyexchange);
         this.modeSelection.setSelectedValue(mode);
      }
      // Stores the listeners just installed, so the next full rebind passes them to F as the
      // previous ones. This block must stay after the F calls above.
      if (fullRebind != 0L) {
         this.ikelifetimeNumListener = this.ikelifetimeNumChanged;
         this.lifetimeNumListener = this.lifetimeNumChanged;
         this.keyingtriesListener = this.keyingtriesChanged;
         this.localIdentifierListener = this.localIdentifierChanged;
         this.onChangeConfigRekeyFuzz = this.rekeyfuzzChanged;
         this.margintimeListener = this.margintimeChanged;
         this.onChangeConfigRemoteId = this.remoteIdentifierChanged;
      }
      // Every included row executes its own pending bindings on every pass, whether or not any bit
      // of this binding was set.
      androidx.databinding.f.k(this.keyexchangeSelection);
      androidx.databinding.f.k(this.aggressiveSelection);
      androidx.databinding.f.k(this.modeSelection);
      androidx.databinding.f.k(this.keyingtriesInput);
      androidx.databinding.f.k(this.p1EncryptionSelection);
      androidx.databinding.f.k(this.p1HashSelection);
      androidx.databinding.f.k(this.p1DhGroupSelection);
      androidx.databinding.f.k(this.localIdentifierInput);
      androidx.databinding.f.k(this.remoteIdentifierInput);
      androidx.databinding.f.k(this.ikelifetimeInput);
      androidx.databinding.f.k(this.margintimeInput);
      androidx.databinding.f.k(this.rekeyfuzzInput);
      androidx.databinding.f.k(this.tunnelTypeSelection);
      androidx.databinding.f.k(this.p2EncryptionSelection);
      androidx.databinding.f.k(this.p2HashSelection);
      androidx.databinding.f.k(this.p2DhGroupSelection);
      androidx.databinding.f.k(this.lifetimeInput);
   }

   @Override
   public boolean s() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }
      if (this.keyexchangeSelection.s()) {
         return true;
      }
      if (this.aggressiveSelection.s()) {
         return true;
      }
      if (this.modeSelection.s()) {
         return true;
      }
      if (this.keyingtriesInput.s()) {
         return true;
      }
      if (this.p1EncryptionSelection.s()) {
         return true;
      }
      if (this.p1HashSelection.s()) {
         return true;
      }
      if (this.p1DhGroupSelection.s()) {
         return true;
      }
      if (this.localIdentifierInput.s()) {
         return true;
      }
      if (this.remoteIdentifierInput.s()) {
         return true;
      }
      if (this.ikelifetimeInput.s()) {
         return true;
      }
      if (this.margintimeInput.s()) {
         return true;
      }
      if (this.rekeyfuzzInput.s()) {
         return true;
      }
      if (this.tunnelTypeSelection.s()) {
         return true;
      }
      if (this.p2EncryptionSelection.s()) {
         return true;
      }
      if (this.p2HashSelection.s()) {
         return true;
      }
      if (this.p2DhGroupSelection.s()) {
         return true;
      }
      if (this.lifetimeInput.s()) {
         return true;
      }
      return false;
   }

   @Override
   public void u() {
      synchronized (this) {
         this.mDirtyFlags = 524288L;
      }
      this.keyexchangeSelection.u();
      this.aggressiveSelection.u();
      this.modeSelection.u();
      this.keyingtriesInput.u();
      this.p1EncryptionSelection.u();
      this.p1HashSelection.u();
      this.p1DhGroupSelection.u();
      this.localIdentifierInput.u();
      this.remoteIdentifierInput.u();
      this.ikelifetimeInput.u();
      this.margintimeInput.u();
      this.rekeyfuzzInput.u();
      this.tunnelTypeSelection.u();
      this.p2EncryptionSelection.u();
      this.p2HashSelection.u();
      this.p2DhGroupSelection.u();
      this.lifetimeInput.u();
      this.C();
   }

   @Override
   public boolean y(int localFieldId, Object object, int fieldId) {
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

   /**
    * Slots 0–2 and 20–21 hold the root, the two sections and the id views, and slots 3–19 hold the
    * included rows in the order the superclass expects. The 17 is the number of observed local
    * fields, matching bits 0–16 used by onChangeFieldN.
    */
   public IpsecConfigBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, 17, (SelectionItemBinding) bindings[12], (SelectionItemBinding) bindings[19], (CredentialsBinding) bindings[6], (CredentialsBinding) bindings[10], (CellularSmsBinding) bindings[14], (CellularSmsBinding) bindings[13], (CredentialsBinding) bindings[11], (LinearLayout) bindings[1], (LinearLayout) bindings[2], (BindableInput) bindings[9], (BindableInput) bindings[18], (BindableInput) bindings[15], (BindableInput) bindings[7], (BindableInput) bindings[16], (BindableInput) bindings[4], (BindableInput) bindings[8], (BindableInput) bindings[17], (BindableInput) bindings[3], (BindableInput) bindings[5], (AppCompatTextView) bindings[20], (AppCompatTextView) bindings[21]);
      this.G(this.ikelifetimeInput);
      this.G(this.lifetimeInput);
      this.G(this.keyingtriesInput);
      this.G(this.localIdentifierInput);
      this.G(this.rekeyfuzzInput);
      this.G(this.margintimeInput);
      this.G(this.remoteIdentifierInput);
      this.scrollView = (ScrollView) bindings[0];
      // Clears the tags of the root and both section views before I(view) is called on the root.
      this.scrollView.setTag(null);
      this.mboundView1.setTag(null);
      this.mboundView2.setTag(null);
      this.G(this.p1DhGroupSelection);
      this.G(this.p2DhGroupSelection);
      this.G(this.tunnelTypeSelection);
      this.G(this.p1EncryptionSelection);
      this.G(this.p2EncryptionSelection);
      this.G(this.aggressiveSelection);
      this.G(this.p1HashSelection);
      this.G(this.p2HashSelection);
      this.G(this.keyexchangeSelection);
      this.G(this.modeSelection);
      // u() comes last, so the first pass runs only after every row and field has been assigned.
      this.I(view);
      this.u();
   }
}
