/*
 * Shows a modal, title-less dialog with thirteen buttons indexed 0 to 12. It highlights the button
 * whose index was given at construction and reports the index of whichever button is tapped. The
 * constructor only stores the callback, the starting index and a sub-menu value. onCreateView then
 * binds the buttons, routes all of them to one single-click listener, highlights the starting
 * button through setSubMenuBtn and hides button 12 when the sub-menu value is 0. A tap maps the
 * view id back to its index, moves the highlight, dismisses the dialog and only then calls the
 * callback. A static flag shared by every instance of this class makes show() do nothing while
 * another instance is showing; dismiss() and onDestroyView() clear it.
 */
package kr.tj.m20_realmasterassist.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.Utilities;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.m20_realmasterassist.R;

/**
 * Both the window setup and the view setup happen in the fragment callbacks below, so none of the
 * constructors touch any view.
 */
public class M20_CustomAlertCCMPageDialog extends DialogFragment {

    private static final String TAG = "AlertDialog";
    TextView _tvMsg;
    /**
     * Buttons for indexes 0 through 12 in name order. They are null until onCreateView binds them,
     * so setSubMenuBtn must not run before that.
     */
    Button _btnZero, _btnOne, _btnTwo, _btnThree, _btnFour, _btnFive, _btnSix, _btnSeven, _btnEight, _btnNine, _btnTen, _btnEleven,
            _btnTwelve;
    /**
     * Receives the tapped index. It is null when the dialog is built with either of the first two
     * constructors, and then a tap only moves the highlight and dismisses.
     */
    private CallBackListener _clickListner = null;
    /**
     * Static, so one flag is shared by every instance of this class rather than kept per dialog:
     * while one instance is showing, show() on any other instance does nothing. The play-type
     * dialog class keeps its own separate flag, so one of each can be open at once.
     */
    private static boolean _alreadyShow = false;

    /**
     * Index of the button highlighted when the view is created; a value outside 0 to 12 highlights
     * no button.
     */
    int _nFlag;
    /**
     * Zero hides button 12 and any other value shows it. It is read only once, in onCreateView.
     */
    int _mSubMenu;
    /**
     * When the framework recreates this fragment it uses the no-argument constructor, so the
     * callback, starting index and sub-menu value fall back to null, 0 and 0: button 0 is
     * highlighted, button 12 is hidden and taps report to no one.
     */
    public M20_CustomAlertCCMPageDialog() {
    }
    /**
     * Leaves every field at its default, so the dialog acts exactly as if built with the
     * no-argument constructor.
     */
    public M20_CustomAlertCCMPageDialog(View.OnClickListener singleClickListener){        
    }
    /**
     * Stores the values only; the highlight is applied later in onCreateView. Example: (cb, 3, 0)
     * opens with button 3 highlighted and button 12 hidden, and (cb, 12, 1) opens with button 12
     * visible and highlighted.
     */
    public M20_CustomAlertCCMPageDialog(CallBackListener clickListner, int nFlag, int nSubMenu) {
        this._clickListner = clickListner;
        this._nFlag = nFlag;
        this._mSubMenu = nSubMenu;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        // requestFeature must run before content is added to the window, and the fragment's view
        // is attached to the dialog only after this method returns, so the title bar has to be
        // dropped here.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background keeps the default dialog background from showing around
        // the inflated layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Marking the fragment not cancelable blocks the Back key as well as outside touches, so
        // the dialog closes only through a button tap (which calls dismiss) or through teardown.
        setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment itself attaches the returned
        // view.
        View layoutView = inflater.inflate(R.layout.m20_dialog_search_page, container, false);
        Utilities.setGlobalFont(layoutView);
        _tvMsg = (TextView) layoutView.findViewById(R.id.commonpopup_msg);
        // Each cast assumes the layout holds a Button with that id. A missing id leaves the field
        // null, and the setOnClickListener call below then throws.
        _btnZero = (Button) layoutView.findViewById(R.id.commonpopup_zero_btn);
        _btnOne = (Button) layoutView.findViewById(R.id.commonpopup_one_btn);
        _btnTwo = (Button) layoutView.findViewById(R.id.commonpopup_two_btn);
        _btnThree = (Button) layoutView.findViewById(R.id.commonpopup_three_btn);
        _btnFour = (Button) layoutView.findViewById(R.id.commonpopup_four_btn);
        _btnFive = (Button) layoutView.findViewById(R.id.commonpopup_five_btn);
        _btnSix = (Button) layoutView.findViewById(R.id.commonpopup_six_btn);
        _btnSeven = (Button) layoutView.findViewById(R.id.commonpopup_seven_btn);
        _btnEight = (Button) layoutView.findViewById(R.id.commonpopup_eight_btn);
        _btnNine = (Button) layoutView.findViewById(R.id.commonpopup_nine_btn);
        _btnTen = (Button) layoutView.findViewById(R.id.commonpopup_ten_btn);
        _btnEleven = (Button) layoutView.findViewById(R.id.commonpopup_eleven_btn);
        _btnTwelve = (Button) layoutView.findViewById(R.id.commonpopup_twelve_btn);

        // All thirteen buttons share one listener, which tells them apart by view id.
        _btnZero.setOnClickListener(_mClickListener);
        _btnOne.setOnClickListener(_mClickListener);
        _btnTwo.setOnClickListener(_mClickListener);
        _btnThree.setOnClickListener(_mClickListener);
        _btnFour.setOnClickListener(_mClickListener);
        _btnFive.setOnClickListener(_mClickListener);
        _btnSix.setOnClickListener(_mClickListener);
        _btnSeven.setOnClickListener(_mClickListener);
        _btnEight.setOnClickListener(_mClickListener);
        _btnNine.setOnClickListener(_mClickListener);
        _btnTen.setOnClickListener(_mClickListener);
        _btnEleven.setOnClickListener(_mClickListener);
        _btnTwelve.setOnClickListener(_mClickListener);
        // Runs only after all thirteen fields are bound, since every case of setSubMenuBtn writes
        // to each of them.
        setSubMenuBtn(_nFlag);
        // With a sub-menu value of 0, button 12 is GONE: it takes no layout space and cannot be
        // tapped, so taps can then only report 0 to 11.
        if(_mSubMenu ==0)_btnTwelve.setVisibility(View.GONE);
        else _btnTwelve.setVisibility(View.VISIBLE);
        return layoutView;
    }

    /**
     * Created as a field initializer, so it already exists when onCreateView registers it on the
     * buttons.
     */
    OnSingleClickListener _mClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // Stays 0 when the id matches none of the thirteen buttons, so such a tap is reported
            // as index 0.
            int nFlag = 0;
            // This id-to-index mapping must match the case numbers in setSubMenuBtn; if a button
            // is added or renumbered, both must change together.
            if (v.getId() == R.id.commonpopup_zero_btn) {
                nFlag = 0;
            } else if (v.getId() == R.id.commonpopup_one_btn) {
                nFlag = 1;
            } else if (v.getId() == R.id.commonpopup_two_btn) {
                nFlag = 2;
            } else if (v.getId() == R.id.commonpopup_three_btn) {
                nFlag = 3;
            } else if (v.getId() == R.id.commonpopup_four_btn) {
                nFlag = 4;
            } else if (v.getId() == R.id.commonpopup_five_btn) {
                nFlag = 5;
            } else if (v.getId() == R.id.commonpopup_six_btn) {
                nFlag = 6;
            } else if (v.getId() == R.id.commonpopup_seven_btn) {
                nFlag = 7;
            } else if (v.getId() == R.id.commonpopup_eight_btn) {
                nFlag = 8;
            } else if (v.getId() == R.id.commonpopup_nine_btn) {
                nFlag = 9;
            } else if (v.getId() == R.id.commonpopup_ten_btn) {
                nFlag = 10;
            } else if (v.getId() == R.id.commonpopup_eleven_btn) {
                nFlag = 11;
            } else if (v.getId() == R.id.commonpopup_twelve_btn) {
                nFlag = 12;
            }
            // The highlight moves to the tapped button before the dialog closes.
            setSubMenuBtn(nFlag);
            // Dismiss comes first because it clears _alreadyShow. A callback that opens a new
            // instance of this dialog is therefore not silently ignored by show().
            dismiss();
            // The callback gets the tapped view and its index; for example, tapping the ten button
            // passes 10.
            if (_clickListner != null) _clickListner.onClick(v, nFlag);
        }
    };

    @Override
    public void onDestroyView() {
        TjLog.d("customAlertdialog", "onDestroyView");
        // Clearing the flag here too means a teardown that skips dismiss(), such as the host being
        // destroyed, cannot leave the flag set and block every later show().
        _alreadyShow = false;
        super.onDestroyView();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The call is ignored with no error while any instance of this class is showing, so a
        // second rapid request does not open a duplicate dialog.
        if (_alreadyShow)
            return;
        // Set before super.show, because the fragment transaction that show commits runs later; a
        // second call made right after is therefore already blocked.
        _alreadyShow = true;
        super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        TjLog.d("customAlertdialog", "dismiss");
        super.dismiss();
        // The flag is cleared only after super.dismiss returns, so a show() made from inside that
        // call is still ignored.
        _alreadyShow = false;
    }

    /**
     * Requires onCreateView to have run, otherwise the button fields are null and this throws.
     * Pressed and selected are set together so either state can drive the button's look. Index n
     * marks only button n and clears the other twelve; for example, 5 marks _btnFive and clears
     * the rest. Any value outside 0 to 12 matches no case and leaves every state unchanged.
     */
    public void setSubMenuBtn(int nFlag) {
        switch (nFlag) {
            // Index 0 is also the result for a recreated dialog and for a click whose id matched
            // no button.
            case 0:
                _btnZero.setPressed(true);
                _btnZero.setSelected(true);
                _btnOne.setPressed(false);
                _btnOne.setSelected(false);
                _btnTwo.setPressed(false);
                _btnTwo.setSelected(false);
                _btnThree.setPressed(false);
                _btnThree.setSelected(false);
                _btnFour.setPressed(false);
                _btnFour.setSelected(false);
                _btnFive.setPressed(false);
                _btnFive.setSelected(false);
                _btnSix.setPressed(false);
                _btnSix.setSelected(false);
                _btnSeven.setPressed(false);
                _btnSeven.setSelected(false);
                _btnEight.setPressed(false);
                _btnEight.setSelected(false);
                _btnNine.setPressed(false);
                _btnNine.setSelected(false);
                _btnTen.setPressed(false);
                _btnTen.setSelected(false);
                _btnEleven.setPressed(false);
                _btnEleven.setSelected(false);
                _btnTwelve.setPressed(false);
                _btnTwelve.setSelected(false);
                // Every case ends in a break; without it, the next case would run and move the
                // highlight to the following button.
                break;
            case 1:
                _btnZero.setPressed(false);
                _btnZero.setSelected(false);
                _btnOne.setPressed(true);
                _btnOne.setSelected(true);
                _btnTwo.setPressed(false);
                _btnTwo.setSelected(false);
                _btnThree.setPressed(false);
                _btnThree.setSelected(false);
                _btnFour.setPressed(false);
                _btnFour.setSelected(false);
                _btnFive.setPressed(false);
                _btnFive.setSelected(false);
                _btnSix.setPressed(false);
                _btnSix.setSelected(false);
                _btnSeven.setPressed(false);
                _btnSeven.setSelected(false);
                _btnEight.setPressed(false);
                _btnEight.setSelected(false);
                _btnNine.setPressed(false);
                _btnNine.setSelected(false);
                _btnTen.setPressed(false);
                _btnTen.setSelected(false);
                _btnEleven.setPressed(false);
                _btnEleven.setSelected(false);
                _btnTwelve.setPressed(false);
                _btnTwelve.setSelected(false);
                break;
            case 2:
                _btnZero.setPressed(false);
                _btnZero.setSelected(false);
                _btnOne.setPressed(false);
                _btnOne.setSelected(false);
                _btnTwo.setPressed(true);
                _btnTwo.setSelected(true);
                _btnThree.setPressed(false);
                _btnThree.setSelected(false);
                _btnFour.setPressed(false);
                _btnFour.setSelected(false);
                _btnFive.setPressed(false);
                _btnFive.setSelected(false);
                _btnSix.setPressed(false);
                _btnSix.setSelected(false);
                _btnSeven.setPressed(false);
                _btnSeven.setSelected(false);
                _btnEight.setPressed(false);
                _btnEight.setSelected(false);
                _btnNine.setPressed(false);
                _btnNine.setSelected(false);
                _btnTen.setPressed(false);
                _btnTen.setSelected(false);
                _btnEleven.setPressed(false);
                _btnEleven.setSelected(false);
                _btnTwelve.setPressed(false);
                _btnTwelve.setSelected(false);
                break;
            case 3:
                _btnZero.setPressed(false);
                _btnZero.setSelected(false);
                _btnOne.setPressed(false);
                _btnOne.setSelected(false);
                _btnTwo.setPressed(false);
                _btnTwo.setSelected(false);
                _btnThree.setPressed(true);
                _btnThree.setSelected(true);
                _btnFour.setPressed(false);
                _btnFour.setSelected(false);
                _btnFive.setPressed(false);
                _btnFive.setSelected(false);
                _btnSix.setPressed(false);
                _btnSix.setSelected(false);
                _btnSeven.setPressed(false);
                _btnSeven.setSelected(false);
                _btnEight.setPressed(false);
                _btnEight.setSelected(false);
                _btnNine.setPressed(false);
                _btnNine.setSelected(false);
                _btnTen.setPressed(false);
                _btnTen.setSelected(false);
                _btnEleven.setPressed(false);
                _btnEleven.setSelected(false);
                _btnTwelve.setPressed(false);
                _btnTwelve.setSelected(false);
                break;
            case 4:
                _btnZero.setPressed(false);
                _btnZero.setSelected(false);
                _btnOne.setPressed(false);
                _btnOne.setSelected(false);
                _btnTwo.setPressed(false);
                _btnTwo.setSelected(false);
                _btnThree.setPressed(false);
                _btnThree.setSelected(false);
                _btnFour.setPressed(true);
                _btnFour.setSelected(true);
                _btnFive.setPressed(false);
                _btnFive.setSelected(false);
                _btnSix.setPressed(false);
                _btnSix.setSelected(false);
                _btnSeven.setPressed(false);
                _btnSeven.setSelected(false);
                _btnEight.setPressed(false);
                _btnEight.setSelected(false);
                _btnNine.setPressed(false);
                _btnNine.setSelected(false);
                _btnTen.setPressed(false);
                _btnTen.setSelected(false);
                _btnEleven.setPressed(false);
                _btnEleven.setSelected(false);
                _btnTwelve.setPressed(false);
                _btnTwelve.setSelected(false);
                break;
            case 5:
                _btnZero.setPressed(false);
                _btnZero.setSelected(false);
                _btnOne.setPressed(false);
                _btnOne.setSelected(false);
                _btnTwo.setPressed(false);
                _btnTwo.setSelected(false);
                _btnThree.setPressed(false);
                _btnThree.setSelected(false);
                _btnFour.setPressed(false);
                _btnFour.setSelected(false);
                _btnFive.setPressed(true);
                _btnFive.setSelected(true);
                _btnSix.setPressed(false);
                _btnSix.setSelected(false);
                _btnSeven.setPressed(false);
                _btnSeven.setSelected(false);
                _btnEight.setPressed(false);
                _btnEight.setSelected(false);
                _btnNine.setPressed(false);
                _btnNine.setSelected(false);
                _btnTen.setPressed(false);
                _btnTen.setSelected(false);
                _btnEleven.setPressed(false);
                _btnEleven.setSelected(false);
                _btnTwelve.setPressed(false);
                _btnTwelve.setSelected(false);
                break;
            case 6:
                _btnZero.setPressed(false);
                _btnZero.setSelected(false);
                _btnOne.setPressed(false);
                _btnOne.setSelected(false);
                _btnTwo.setPressed(false);
                _btnTwo.setSelected(false);
                _btnThree.setPressed(false);
                _btnThree.setSelected(false);
                _btnFour.setPressed(false);
                _btnFour.setSelected(false);
                _btnFive.setPressed(false);
                _btnFive.setSelected(false);
                _btnSix.setPressed(true);
                _btnSix.setSelected(true);
                _btnSeven.setPressed(false);
                _btnSeven.setSelected(false);
                _btnEight.setPressed(false);
                _btnEight.setSelected(false);
                _btnNine.setPressed(false);
                _btnNine.setSelected(false);
                _btnTen.setPressed(false);
                _btnTen.setSelected(false);
                _btnEleven.setPressed(false);
                _btnEleven.setSelected(false);
                _btnTwelve.setPressed(false);
                _btnTwelve.setSelected(false);
                break;
            case 7:
                _btnZero.setPressed(false);
                _btnZero.setSelected(false);
                _btnOne.setPressed(false);
                _btnOne.setSelected(false);
                _btnTwo.setPressed(false);
                _btnTwo.setSelected(false);
                _btnThree.setPressed(false);
                _btnThree.setSelected(false);
                _btnFour.setPressed(false);
                _btnFour.setSelected(false);
                _btnFive.setPressed(false);
                _btnFive.setSelected(false);
                _btnSix.setPressed(false);
                _btnSix.setSelected(false);
                _btnSeven.setPressed(true);
                _btnSeven.setSelected(true);
                _btnEight.setPressed(false);
                _btnEight.setSelected(false);
                _btnNine.setPressed(false);
                _btnNine.setSelected(false);
                _btnTen.setPressed(false);
                _btnTen.setSelected(false);
                _btnEleven.setPressed(false);
                _btnEleven.setSelected(false);
                _btnTwelve.setPressed(false);
                _btnTwelve.setSelected(false);
                break;
            case 8:
                _btnZero.setPressed(false);
                _btnZero.setSelected(false);
                _btnOne.setPressed(false);
                _btnOne.setSelected(false);
                _btnTwo.setPressed(false);
                _btnTwo.setSelected(false);
                _btnThree.setPressed(false);
                _btnThree.setSelected(false);
                _btnFour.setPressed(false);
                _btnFour.setSelected(false);
                _btnFive.setPressed(false);
                _btnFive.setSelected(false);
                _btnSix.setPressed(false);
                _btnSix.setSelected(false);
                _btnSeven.setPressed(false);
                _btnSeven.setSelected(false);
                _btnEight.setPressed(true);
                _btnEight.setSelected(true);
                _btnNine.setPressed(false);
                _btnNine.setSelected(false);
                _btnTen.setPressed(false);
                _btnTen.setSelected(false);
                _btnEleven.setPressed(false);
                _btnEleven.setSelected(false);
                _btnTwelve.setPressed(false);
                _btnTwelve.setSelected(false);
                break;
            case 9:
                _btnZero.setPressed(false);
                _btnZero.setSelected(false);
                _btnOne.setPressed(false);
                _btnOne.setSelected(false);
                _btnTwo.setPressed(false);
                _btnTwo.setSelected(false);
                _btnThree.setPressed(false);
                _btnThree.setSelected(false);
                _btnFour.setPressed(false);
                _btnFour.setSelected(false);
                _btnFive.setPressed(false);
                _btnFive.setSelected(false);
                _btnSix.setPressed(false);
                _btnSix.setSelected(false);
                _btnSeven.setPressed(false);
                _btnSeven.setSelected(false);
                _btnEight.setPressed(false);
                _btnEight.setSelected(false);
                _btnNine.setPressed(true);
                _btnNine.setSelected(true);
                _btnTen.setPressed(false);
                _btnTen.setSelected(false);
                _btnEleven.setPressed(false);
                _btnEleven.setSelected(false);
                _btnTwelve.setPressed(false);
                _btnTwelve.setSelected(false);
                break;
            case 10:
                _btnZero.setPressed(false);
                _btnZero.setSelected(false);
                _btnOne.setPressed(false);
                _btnOne.setSelected(false);
                _btnTwo.setPressed(false);
                _btnTwo.setSelected(false);
                _btnThree.setPressed(false);
                _btnThree.setSelected(false);
                _btnFour.setPressed(false);
                _btnFour.setSelected(false);
                _btnFive.setPressed(false);
                _btnFive.setSelected(false);
                _btnSix.setPressed(false);
                _btnSix.setSelected(false);
                _btnSeven.setPressed(false);
                _btnSeven.setSelected(false);
                _btnEight.setPressed(false);
                _btnEight.setSelected(false);
                _btnNine.setPressed(false);
                _btnNine.setSelected(false);
                _btnTen.setPressed(true);
                _btnTen.setSelected(true);
                _btnEleven.setPressed(false);
                _btnEleven.setSelected(false);
                _btnTwelve.setPressed(false);
                _btnTwelve.setSelected(false);
                break;
            case 11:
                _btnZero.setPressed(false);
                _btnZero.setSelected(false);
                _btnOne.setPressed(false);
                _btnOne.setSelected(false);
                _btnTwo.setPressed(false);
                _btnTwo.setSelected(false);
                _btnThree.setPressed(false);
                _btnThree.setSelected(false);
                _btnFour.setPressed(false);
                _btnFour.setSelected(false);
                _btnFive.setPressed(false);
                _btnFive.setSelected(false);
                _btnSix.setPressed(false);
                _btnSix.setSelected(false);
                _btnSeven.setPressed(false);
                _btnSeven.setSelected(false);
                _btnEight.setPressed(false);
                _btnEight.setSelected(false);
                _btnNine.setPressed(false);
                _btnNine.setSelected(false);
                _btnTen.setPressed(false);
                _btnTen.setSelected(false);
                _btnEleven.setPressed(true);
                _btnEleven.setSelected(true);
                _btnTwelve.setPressed(false);
                _btnTwelve.setSelected(false);
                break;
            // Reachable even while button 12 is hidden, if the dialog was built with a starting
            // index of 12 and a sub-menu value of 0.
            case 12:
                _btnZero.setPressed(false);
                _btnZero.setSelected(false);
                _btnOne.setPressed(false);
                _btnOne.setSelected(false);
                _btnTwo.setPressed(false);
                _btnTwo.setSelected(false);
                _btnThree.setPressed(false);
                _btnThree.setSelected(false);
                _btnFour.setPressed(false);
                _btnFour.setSelected(false);
                _btnFive.setPressed(false);
                _btnFive.setSelected(false);
                _btnSix.setPressed(false);
                _btnSix.setSelected(false);
                _btnSeven.setPressed(false);
                _btnSeven.setSelected(false);
                _btnEight.setPressed(false);
                _btnEight.setSelected(false);
                _btnNine.setPressed(false);
                _btnNine.setSelected(false);
                _btnTen.setPressed(false);
                _btnTen.setSelected(false);
                _btnEleven.setPressed(false);
                _btnEleven.setSelected(false);
                _btnTwelve.setPressed(true);
                _btnTwelve.setSelected(true);
                break;
        }
    }

    /**
     * The callback receives the tapped button and its index, 0 to 12, and runs after dismiss() has
     * already been called.
     */
    public interface CallBackListener {
        void onClick(View v, int nFlag);
    }

}
