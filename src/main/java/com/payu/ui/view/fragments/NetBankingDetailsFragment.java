/*
 * Collects net banking account details (account number, holder name, IFSC and account type) and
 * submits them through a fragment-scoped NetBankingViewModel built from the paymentModel argument.
 * onCreateView wires this fragment as focus, click and text listener, then subscribes observer
 * classes so the view model's LiveData drives backgrounds, errors, progress and the bottom sheet.
 * Edits and focus changes go to the view model, which validates them and emits new state. Account
 * type is picked in a bottom sheet wired in onSheetCreated, and the option's charges go to the
 * activity-scoped PaymentChargesViewModel.
 */
package com.payu.ui.view.fragments;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.payu.base.models.PaymentModel;
import com.payu.base.models.PaymentOption;
import com.payu.ui.R;
import com.payu.ui.model.managers.NetworkManager;
import com.payu.ui.model.utils.AppUtils;
import com.payu.ui.model.widgets.BottomSheetFragment;
import com.payu.ui.viewmodel.BankListViewModelFactory;
import com.payu.ui.viewmodel.NetBankingViewModel;
import com.payu.ui.viewmodel.PaymentChargesViewModel;

import java.util.HashMap;

public final class NetBankingDetailsFragment extends Fragment implements View.OnFocusChangeListener, View.OnClickListener, BottomSheetFragment.BottomSheetListener, TextWatcher {

    /**
     * Fields are public so the observer classes in this package, which hold this fragment, can
     * read and write them.
     */
    public TextView accountNumberError;

    public EditText accountNumberField;

    public RelativeLayout accountNumberLayout;

    public TextView accountNumberLabel;

    public EditText accountTypeField;

    public RelativeLayout accountHolderLayout;

    public RelativeLayout ifscLayout;

    public RelativeLayout accountTypeLayout;

    /**
     * Set by LayoutSheetObserver each time a sheet is opened; only the latest sheet is kept.
     */
    public BottomSheetFragment bottomSheet;

    public ImageView bankImage;

    public TextView consentText;

    /**
     * Looked up in onCreateView but given no listener there.
     */
    public EditText transparentView;

    /**
     * Null until onCreateView creates it, and it stays null if the activity was then missing,
     * finishing or destroyed; every call on it here is guarded for that case.
     */
    public NetBankingViewModel viewModel;

    public EditText ifscField;

    public TextView ifscError;

    public Button payButton;

    /**
     * Taken from the activity's ViewModelProvider, so it is shared with the host activity; it
     * receives the option's additional charge and GST.
     */
    public PaymentChargesViewModel activityViewModel;

    public EditText holderNameField;

    public ProgressBar ifscProgress;

    /**
     * Read from the "paymentModel" argument in onCreate; stays null when there are no arguments
     * and is handed to the view model factory as it is.
     */
    public PaymentModel paymentModel;

    /**
     * Label of the checked radio button in the account type sheet; null until one is chosen, and
     * passed to submitDetails as it is.
     */
    public String selectedAccountType;

    /**
     * View ID of that radio button, kept so the choice can be checked again when the sheet is
     * reopened.
     */
    public Integer selectedAccountTypeId;

    @Override
    public void adjustInputMode() {
        Window window;
        FragmentActivity activity = getActivity();
        if (activity != null && (window = activity.getWindow()) != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String str = null;

        if (this.accountNumberField.hasFocus()) {
            if (this.viewModel != null) {
                Editable text = this.accountNumberField.getText();
                if (text != null) {
                    str = text.toString();
                }
                // hasFocus() is true here by the branch condition, so the view model is told the
                // field is being edited.
                this.viewModel.onAccountNumberChanged(str, this.accountNumberField.hasFocus());
            }
        } else if (this.ifscField.hasFocus()) {
            if (this.viewModel != null) {
                // String.valueOf turns a null text into the string "null", whereas the other two
                // branches pass null.
                this.viewModel.onIfscChanged(String.valueOf(this.ifscField.getText()));
            }
        } else if (this.holderNameField.hasFocus()) {
            if (this.viewModel != null) {
                Editable text = this.holderNameField.getText();
                if (text != null) {
                    str = text.toString();
                }
                this.viewModel.onAccountHolderNameChanged(str);
            }
        }
        // Runs after every change in any watched field, whichever field has focus.
        if (this.viewModel != null) {
            this.viewModel.validateFields();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onClick(View view) {

        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        // The account type case is the else branch below; this branch handles only the pay button.
        if (viewId == null || viewId.intValue() != R.id.et_account_type) {
            if (viewId != null && viewId.intValue() == R.id.btnPay) {
                AppUtils appUtils = AppUtils.INSTANCE;
                // With a connection, payment is prepared and the four values are submitted;
                // String.valueOf yields "null" for a missing field, and selectedAccountType may
                // still be null.
                if (appUtils.isNetworkAvailable(getContext())) {
                    appUtils.preparePayment();
                    if (this.viewModel != null) {
                        String holderName = String.valueOf(this.holderNameField != null ? this.holderNameField.getText() : null);
                        String accountNumber = String.valueOf(this.accountNumberField != null ? this.accountNumberField.getText() : null);
                        String ifsc = String.valueOf(this.ifscField != null ? this.ifscField.getText() : null);
                        this.viewModel.submitDetails(holderName, accountNumber, ifsc, this.selectedAccountType);
                    }
                    return;
                }
                Context applicationContext = getContext().getApplicationContext();

                // Without a connection, a new ConnectivityReceiver is stored in the static
                // NetworkManager field and registered for connectivity change broadcasts, then a
                // no-internet message is shown; nothing is submitted.
                NetworkManager.connectivityReceiver = new NetworkManager.ConnectivityReceiver();
                if (applicationContext != null) {
                    applicationContext.registerReceiver(NetworkManager.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                }
                AppUtils.INSTANCE.showMessage(getResources().getString(R.string.payu_no_internet_connection), R.drawable.payu_no_internet, getActivity());
            }
        } else {
            if (this.viewModel != null) {
                // The keyboard is hidden and the click flag set before the layout value, because
                // LayoutSheetObserver opens the sheet as soon as bottomSheetLayout changes.
                this.viewModel.keyboardVisible.setValue(Boolean.FALSE);
                this.viewModel.accountTypeClicked.setValue(Boolean.TRUE);
                this.viewModel.bottomSheetLayout.setValue(Integer.valueOf(R.layout.account_type_bottom_sheet_layout));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The payment model is read here so it is ready when onCreateView builds the view model
        // factory.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.paymentModel = arguments.getParcelable("paymentModel");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        try {
            View inflate = inflater.inflate(R.layout.add_net_banking_details_layout, viewGroup, false);
            this.accountNumberField = inflate != null ? (EditText) inflate.findViewById(R.id.et_account_number) : null;
            this.holderNameField = inflate != null ? (EditText) inflate.findViewById(R.id.et_account_holder_name) : null;
            this.ifscField = inflate != null ? (EditText) inflate.findViewById(R.id.etIfsc) : null;
            EditText editText2 = this.ifscField;
            if (editText2 != null) {
                // The filters force IFSC input to upper case and cap it at 11 characters, so the
                // view model never sees more than 11 characters or lower-case letters.
                editText2.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(11)});
            }
            this.ifscError = inflate != null ? (TextView) inflate.findViewById(R.id.tvIfscError) : null;
            this.ifscProgress = inflate != null ? (ProgressBar) inflate.findViewById(R.id.pbfetchIfsc) : null;
            this.accountTypeField = inflate != null ? (EditText) inflate.findViewById(R.id.et_account_type) : null;
            this.bankImage = inflate != null ? (ImageView) inflate.findViewById(R.id.iv_bank_image) : null;
            this.accountNumberLayout = inflate != null ? (RelativeLayout) inflate.findViewById(R.id.rlAccountNumber) : null;
            this.payButton = inflate != null ? (Button) inflate.findViewById(R.id.btnPay) : null;
            this.consentText = inflate != null ? (TextView) inflate.findViewById(R.id.tv_consent_text) : null;
            this.accountNumberError = inflate != null ? (TextView) inflate.findViewById(R.id.tvAccountNumberMinLengthError) : null;
            this.accountHolderLayout = inflate != null ? (RelativeLayout) inflate.findViewById(R.id.rlAccountHolderName) : null;
            this.ifscLayout = inflate != null ? (RelativeLayout) inflate.findViewById(R.id.rlIfsc) : null;
            this.accountTypeLayout = inflate != null ? (RelativeLayout) inflate.findViewById(R.id.rlAccountType) : null;
            this.accountNumberLabel = inflate != null ? (TextView) inflate.findViewById(R.id.tvAccountNumberLabel) : null;
            // The pay button starts half transparent and disabled; these lines only set the
            // initial state.
            Button button = this.payButton;
            if (button != null) {
                button.setAlpha(0.5f);
            }
            if (button != null) {
                button.setEnabled(false);
            }
            EditText editText3 = this.accountNumberField;
            // Three text fields get this fragment as focus listener, while the account type field
            // gets a click listener, since a click on it opens the sheet through onClick.
            if (editText3 != null) {
                editText3.setOnFocusChangeListener(this);
            }
            EditText editText4 = this.holderNameField;
            if (editText4 != null) {
                editText4.setOnFocusChangeListener(this);
            }
            EditText editText5 = this.ifscField;
            if (editText5 != null) {
                editText5.setOnFocusChangeListener(this);
            }
            EditText editText6 = this.accountTypeField;
            if (editText6 != null) {
                editText6.setOnClickListener(this);
            }
            EditText editText7 = this.accountNumberField;
            if (editText7 != null) {
                // The watcher goes on all four fields, which is why afterTextChanged has to tell
                // them apart by focus.
                editText7.addTextChangedListener(this);
            }
            EditText editText8 = this.holderNameField;
            if (editText8 != null) {
                editText8.addTextChangedListener(this);
            }
            EditText editText9 = this.ifscField;
            if (editText9 != null) {
                editText9.addTextChangedListener(this);
            }
            EditText editText10 = this.accountTypeField;
            if (editText10 != null) {
                editText10.addTextChangedListener(this);
            }
            Button button2 = this.payButton;
            if (button2 != null) {
                button2.setOnClickListener(this);
            }
            this.transparentView = inflate != null ? (EditText) inflate.findViewById(R.id.et_transparentView) : null;
            // The factory receives the payment model in a map under "paymentModel"; the value may
            // be null.
            HashMap hashMap = new HashMap();
            hashMap.put("paymentModel", this.paymentModel);
            // View models are created only with a live activity; otherwise viewModel stays null
            // and every observer block below is skipped.
            if (!(getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())) {
                BankListViewModelFactory factory = new BankListViewModelFactory(getActivity().getApplication(), hashMap);
                // Scoped to this fragment, so the view model outlives the view and is kept across
                // view recreation.
                ViewModelProvider viewModelProviderWithFactory = new ViewModelProvider(this, factory);
                this.viewModel = viewModelProviderWithFactory.get(NetBankingViewModel.class);
                FragmentActivity ownerActivity = getActivity();
                if (ownerActivity == null) {
                    throw new Exception("Invalid Activity");
                } else {
                    // Scoped to the activity, so the same instance is returned to anything else
                    // asking the activity's provider for PaymentChargesViewModel.
                    ViewModelProvider viewModelProviderWithOwnerActivity = new ViewModelProvider(ownerActivity);
                    PaymentChargesViewModel paymentChargesViewModel = viewModelProviderWithOwnerActivity.get(PaymentChargesViewModel.class);
                    if (paymentChargesViewModel == null) {
                        throw new Exception("Invalid Activity");
                    }
                    this.activityViewModel = paymentChargesViewModel;

                    PaymentChargesViewModel paymentChargesViewModel1 = this.activityViewModel;
                    if (paymentChargesViewModel1 != null) {
                        PaymentModel paymentModel = this.paymentModel;
                        PaymentOption paymentOption;
                        // Each charge is null when the model or its payment option is missing;
                        // updateCharges gets both values as they are, nulls included.
                        Double additionalCharge = (paymentModel == null || (paymentOption = paymentModel.getPaymentOption()) == null) ? null : paymentOption.getAdditionalCharge();

                        PaymentModel paymentModel1 = this.paymentModel;
                        PaymentOption paymentOption1;
                        Double gst = (paymentModel1 == null || (paymentOption1 = paymentModel1.getPaymentOption()) == null) ? null : paymentOption1.getGst();
                        paymentChargesViewModel1.updateCharges(additionalCharge, gst);
                    }
                }
            }

            // Observers are bound to the view lifecycle, so they go with the view.
            NetBankingViewModel netBankingViewModel = this.viewModel;
            if (netBankingViewModel != null) {
                // Pairs go by LiveData field, not by class name; for example ifscBackground feeds
                // AccountTypeObserver and accountTypeClicked feeds BorderStateObserver, so check
                // the field before changing an observer.
                LiveData liveData = netBankingViewModel.paymentError;
                if (liveData != null) {
                    liveData.observe(getViewLifecycleOwner(), new PaymentErrorObserver<>(this));
                }
            }
            NetBankingViewModel netBankingViewModel2 = this.viewModel;
            if (netBankingViewModel2 != null) {
                LiveData liveData2 = netBankingViewModel2.keyboardVisible;
                if (liveData2 != null) {
                    liveData2.observe(getViewLifecycleOwner(), new KeyboardToggleObserver<>(this));
                }
            }
            NetBankingViewModel netBankingViewModel3 = this.viewModel;
            if (netBankingViewModel3 != null) {
                LiveData liveData3 = netBankingViewModel3.ifscVisibility;
                if (liveData3 != null) {
                    liveData3.observe(getViewLifecycleOwner(), new IfscVisibilityObserver<>(this));
                }
            }
            NetBankingViewModel netBankingViewModel4 = this.viewModel;
            if (netBankingViewModel4 != null) {
                LiveData liveData4 = netBankingViewModel4.bottomSheetLayout;
                if (liveData4 != null) {
                    // This subscription is what turns the layout value set in onClick into a shown
                    // bottom sheet.
                    liveData4.observe(getViewLifecycleOwner(), new LayoutSheetObserver<>(this));
                }
            }
            NetBankingViewModel netBankingViewModel5 = this.viewModel;
            if (netBankingViewModel5 != null) {
                LiveData liveData5 = netBankingViewModel5.progressVisibility;
                if (liveData5 != null) {
                    liveData5.observe(getViewLifecycleOwner(), new ProgressVisibilityObserver<>(this));
                }
            }
            NetBankingViewModel netBankingViewModel6 = this.viewModel;
            if (netBankingViewModel6 != null) {
                LiveData liveData6 = netBankingViewModel6.closeBottomSheet;
                if (liveData6 != null) {
                    // closeBottomSheet is also set to true by the close icon wired in
                    // onSheetCreated.
                    liveData6.observe(getViewLifecycleOwner(), new ToggleObserver<>(this));
                }
            }
            NetBankingViewModel netBankingViewModel7 = this.viewModel;
            if (netBankingViewModel7 != null) {
                LiveData liveData7 = netBankingViewModel7.focusState;
                if (liveData7 != null) {
                    liveData7.observe(getViewLifecycleOwner(), new FocusStateObserver<>(this));
                }
            }
            NetBankingViewModel netBankingViewModel8 = this.viewModel;
            if (netBankingViewModel8 != null) {
                LiveData liveData8 = netBankingViewModel8.mainVisibility;
                if (liveData8 != null) {
                    liveData8.observe(getViewLifecycleOwner(), new MainVisibilityObserver<>(this));
                }
            }
            NetBankingViewModel netBankingViewModel9 = this.viewModel;
            if (netBankingViewModel9 != null) {
                LiveData liveData9 = netBankingViewModel9.accountHolderNameBackground;
                if (liveData9 != null) {
                    liveData9.observe(getViewLifecycleOwner(), new ErrorMessageObserver2<>(this));
                }
            }
            NetBankingViewModel netBankingViewModel10 = this.viewModel;
            if (netBankingViewModel10 != null) {
                LiveData liveData10 = netBankingViewModel10.ifscBackground;
                if (liveData10 != null) {
                    liveData10.observe(getViewLifecycleOwner(), new AccountTypeObserver<>(this));
                }
            }
            NetBankingViewModel netBankingViewModel11 = this.viewModel;
            if (netBankingViewModel11 != null) {
                LiveData liveData11 = netBankingViewModel11.hint;
                if (liveData11 != null) {
                    liveData11.observe(getViewLifecycleOwner(), new HintObserver<>(this));
                }
            }
            NetBankingViewModel netBankingViewModel12 = this.viewModel;
            if (netBankingViewModel12 != null) {
                LiveData liveData12 = netBankingViewModel12.accountTypeClicked;
                if (liveData12 != null) {
                    liveData12.observe(getViewLifecycleOwner(), new BorderStateObserver<>(this));
                }
            }
            NetBankingViewModel netBankingViewModel13 = this.viewModel;
            if (netBankingViewModel13 != null) {
                LiveData liveData13 = netBankingViewModel13.ifscState;
                if (liveData13 != null) {
                    liveData13.observe(getViewLifecycleOwner(), new IfscStateObserver<>(this));
                }
            }
            NetBankingViewModel netBankingViewModel14 = this.viewModel;
            if (netBankingViewModel14 != null) {
                LiveData liveData14 = netBankingViewModel14.ifscErrorMessage;
                if (liveData14 != null) {
                    liveData14.observe(getViewLifecycleOwner(), new ErrorMessageObserver<>(this));
                }
            }
            NetBankingViewModel netBankingViewModel15 = this.viewModel;
            if (netBankingViewModel15 != null) {
                LiveData liveData15 = netBankingViewModel15.accountNumberState;
                if (liveData15 != null) {
                    liveData15.observe(getViewLifecycleOwner(), new AccountNumberObserver<>(this));
                }
            }

            NetBankingViewModel netBankingViewModel16 = this.viewModel;
            if (netBankingViewModel16 != null) {
                LiveData liveData16 = netBankingViewModel16.bankList;
                if (liveData16 != null) {
                    liveData16.observe(getViewLifecycleOwner(), new BankListObserver<>(this));
                }
            }

            EditText editText11 = this.accountNumberField;
            if (editText11 != null) {
                // The view model is told of the focus directly as well, not only through
                // onFocusChange.
                editText11.requestFocus();
            }
            NetBankingViewModel netBankingViewModel17 = this.viewModel;
            if (netBankingViewModel17 != null) {
                netBankingViewModel17.onAccountNumberFocusChanged(true);
            }

            return inflate;
        } catch (Throwable throwable) {
            // sneakyThrow's return type only lets this throw statement compile; the throwable
            // itself leaves the method unchanged.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        NetBankingViewModel netBankingViewModel = this.viewModel;
        if (netBankingViewModel != null) {
            netBankingViewModel.setBottomSheetOpen(false);
        }

        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        if (viewId != null && viewId.intValue() == R.id.et_account_number) {
            if (netBankingViewModel != null) {
                // The current text is sent again with the new focus flag, so the view model
                // re-checks the number when focus leaves as well as when it arrives.
                netBankingViewModel.onAccountNumberFocusChanged(hasFocus);
            }
            if (netBankingViewModel != null) {
                EditText editText = this.accountNumberField;
                Editable text;
                netBankingViewModel.onAccountNumberChanged(editText != null && (text = editText.getText()) != null ? text.toString() : null, hasFocus);
                return;
            }
            return;
        }
        if (viewId != null && viewId.intValue() == R.id.etIfsc) {
            if (netBankingViewModel != null) {
                if (hasFocus) {
                    // On gaining focus, an error for an invalid IFSC is cleared and the field
                    // highlighted; on losing it, isIfscValid chooses a plain background or the
                    // invalid-IFSC string with a red background.
                    if (!netBankingViewModel.isIfscValid) {
                        netBankingViewModel.ifscErrorMessage.setValue(null);
                    }
                    netBankingViewModel.ifscBackground.setValue(Integer.valueOf(R.drawable.payu_rounded_corner_image_for_edittext_highlighted));
                    return;
                }
                if (netBankingViewModel.isIfscValid) {
                    netBankingViewModel.ifscBackground.setValue(Integer.valueOf(R.drawable.payu_rounded_corner_image_for_edittext));
                } else {
                    netBankingViewModel.ifscErrorMessage.setValue(netBankingViewModel.context.getString(R.string.payu_invalid_ifsc_code));
                    netBankingViewModel.ifscBackground.setValue(Integer.valueOf(R.drawable.payu_rounded_corner_image_red));
                }
            }
        } else if (viewId != null && viewId.intValue() == R.id.et_account_holder_name) {
            if (netBankingViewModel != null) {
                if (hasFocus) {
                    // Only the holder name field toggles keyboardVisible on focus.
                    netBankingViewModel.keyboardVisible.setValue(Boolean.TRUE);
                    netBankingViewModel.accountHolderNameBackground.setValue(Integer.valueOf(R.drawable.payu_rounded_corner_image_for_edittext_highlighted));
                    return;
                }
                netBankingViewModel.keyboardVisible.setValue(Boolean.FALSE);
                // On losing focus, only the background shows validity; no error text is set for
                // the holder name.
                if (netBankingViewModel.isAccountHolderNameValid) {
                    netBankingViewModel.accountHolderNameBackground.setValue(Integer.valueOf(R.drawable.payu_rounded_corner_image_for_edittext));
                } else {
                    netBankingViewModel.accountHolderNameBackground.setValue(Integer.valueOf(R.drawable.payu_rounded_corner_image_red));
                }
            }
        }
    }

    @Override
    public void onSheetCreated(View view, BottomSheetFragment bottomSheetFragment) {
        NetBankingViewModel netBankingViewModel = this.viewModel;
        if (netBankingViewModel != null) {
            netBankingViewModel.setBottomSheetOpen(true);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.ivCloseIcon);
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    NetBankingViewModel netBankingViewModel = NetBankingDetailsFragment.this.viewModel;
                    if (netBankingViewModel != null) {
                        netBankingViewModel.closeBottomSheet.setValue(Boolean.TRUE);
                    }
                }
            });
        }
        // The earlier choice is checked before the change listener is attached, so restoring it
        // does not fire the listener or close the sheet.
        Integer num = this.selectedAccountTypeId;
        if (num != null) {
            int intValue = num.intValue();
            RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg_account_type);
            if (radioGroup != null) {
                radioGroup.check(intValue);
            }
        }

        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg_account_type);
        if (radioGroup != null) {
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(RadioGroup group, int checkedId) {
                    // A choice stores the ID and label, tells the view model, shows the label in
                    // the field and closes the sheet; setText also reaches afterTextChanged
                    // through the watcher, which runs validateFields.
                    NetBankingDetailsFragment.this.selectedAccountTypeId = checkedId;
                    RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                    NetBankingDetailsFragment netBankingDetailsFragment = NetBankingDetailsFragment.this;
                    CharSequence text;
                    netBankingDetailsFragment.selectedAccountType = radioButton != null && (text = radioButton.getText()) != null ? text.toString() : null;
                    NetBankingViewModel netBankingViewModel = netBankingDetailsFragment.viewModel;
                    if (netBankingViewModel != null) {
                        netBankingViewModel.onAccountTypeSelected(netBankingDetailsFragment.selectedAccountType);
                    }
                    EditText editText = NetBankingDetailsFragment.this.accountTypeField;
                    if (editText != null) {
                        editText.setText(NetBankingDetailsFragment.this.selectedAccountType);
                    }
                    // bottomSheetFragment is the sheet passed into onSheetCreated, captured by
                    // this listener.
                    bottomSheetFragment.dismiss();
                }
            });
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
