/*
 * Builds the rows of a PDF file list. Each row shows a checkbox for the item's check flag, a fixed
 * PDF icon, and the file name, size and date. Rows are reused through a ViewWrapper stored as the
 * view's tag. Its getters find each child view once and cache it. notifyDataSetChanged(list)
 * replaces the contents of the list shared with the ArrayAdapter base, and getChecked reports
 * whether any file is marked.
 */
package kr.tj.m20_realmasterassist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.tj.commonModules.data.PdfData;
import kr.tj.m20_realmasterassist.R;

public class M20_PdfInfoAdapter extends ArrayAdapter<PdfData> {

    String tag = "M20_PdfInfoAdapter";

    /**
     * Holder kept in a row's tag. Each getter runs findViewById only on its first call and reuses
     * the result afterwards.
     */
    public static class ViewWrapper {

        View _base;
        CheckBox _checked = null;
        ImageView _icon = null;
        TextView _txttitle = null;
        TextView _txtfilesize = null;
        TextView _txtfiledate = null;

        public ViewWrapper(View base) {
            this._base = base;
        }

        public CheckBox getChecked() {
            if (_checked == null)
                _checked = (CheckBox)_base.findViewById(R.id.chk_pdf);
            return (_checked);
        }

        TextView getTitle() {
            if (_txttitle== null)
                _txttitle = (TextView)_base.findViewById(R.id.txttitle);
            return (_txttitle);
        }

        ImageView getIcon() {
            if (_icon== null)
                _icon = (ImageView)_base.findViewById(R.id.btnpdf_subnail);
            return (_icon);
        }

        TextView getFileSize() {
            if (_txtfilesize== null)
                _txtfilesize = (TextView)_base.findViewById(R.id.txtfilesize);
            return (_txtfilesize);
        }

        TextView getFileDate() {
            if (_txtfiledate== null)
                _txtfiledate = (TextView)_base.findViewById(R.id.txtfiledate);
            return (_txtfiledate);
        }
    }

    //사용자 정의 리스트
    private Context _mContext;
    private LayoutInflater _mInflater;
    /**
     * The same list object given to super, so inherited methods and getCount see the same items.
     */
    private ArrayList<PdfData> _mData;
    private int _mLayoutID;

    public M20_PdfInfoAdapter(Context context, int textViewResourceId,
                               ArrayList<PdfData> pdfData) {
        super(context, textViewResourceId, pdfData);
        this._mContext = context;
        this._mInflater = LayoutInflater.from(this._mContext);
        this._mLayoutID = textViewResourceId;
        this._mData = pdfData;

    }

    /**
     * 리스트 데이터를 새 데이터로 교체
     * @param pdfData 리스트에 추가할 PdfData
     */
    public void notifyDataSetChanged(ArrayList<PdfData> pdfData){

        // Clearing first means passing this adapter's own list in would leave it empty.
        _mData.clear();
        _mData.addAll(pdfData);
        super.notifyDataSetChanged();
    }

    @Override
    public int getPosition(PdfData item) {
        return super.getPosition(item);
    }

    @Override
    public int getCount() {
        return this._mData.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;

        ViewWrapper viewWrapper;
        /** 사용자 정의 레이아웃 자원 없을 시 새로 생성.
         * 있을 경우 Tag값으로 가져옴.*/
        if (convertView == null) {
            convertView = view = _mInflater.inflate(_mLayoutID, parent, false);
            viewWrapper = new ViewWrapper(view);
            convertView.setTag(viewWrapper);
        }
        else {
            // Only views inflated above reach this branch with a tag, so the cast holds for rows
            // this adapter created.
            viewWrapper = (ViewWrapper) convertView.getTag();
        }

        // Both states are set explicitly because a reused row may still show the previous item's
        // checkbox state.
        if(_mData.get(position).is_blcheck())
            viewWrapper.getChecked().setChecked(true);
        else
            viewWrapper.getChecked().setChecked(false);

        // The icon is reset on every bind, so a recycled row never keeps a different image.
        viewWrapper.getIcon().setImageDrawable(_mContext.getResources().getDrawable(R.drawable.m20_ico_filetype_pdf));
        viewWrapper.getTitle().setText(_mData.get(position).getFileName());
        viewWrapper.getFileSize().setText(_mData.get(position).getFileSize());
        viewWrapper.getFileDate().setText(_mData.get(position).getFileDate());

        return convertView;
    }

    /**
     * Checks every item even after a match. It returns true if at least one item reports
     * getChecked(), and false for an empty list.
     */
    public boolean getChecked()
    {
        boolean bchecked= false;
        for(PdfData filedata:_mData)
        {
            if(filedata.getChecked())
                bchecked = true;
        }
        return bchecked;
    }
}
