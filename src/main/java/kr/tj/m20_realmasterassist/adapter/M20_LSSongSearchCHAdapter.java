/*
 * Builds the rows of a song search result list. Each row shows one result's title, singer or
 * player text, with the current search text highlighted, plus a count. The shared search code in
 * M20_GlobalVar picks which field is shown. The query is read from the TextView passed in each
 * time a row is drawn, so rows follow whatever is typed at that moment. The adapter and its
 * ArrayAdapter base hold the same list object, so refilling it through notifyDataSetChanged(list)
 * updates both.
 */
package kr.tj.m20_realmasterassist.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import kr.tj.commonModules.common.RegexManager;
import kr.tj.commonModules.data.LSSearchSongData;
import kr.tj.m20_realmasterassist.R;
import kr.tj.m20_realmasterassist.common.M20_GlobalVar;

public class M20_LSSongSearchCHAdapter extends ArrayAdapter<LSSearchSongData> {

    /**
     * Same list object handed to super, so clear/addAll here also change what the inherited
     * ArrayAdapter methods see.
     */
    private ArrayList<LSSearchSongData>_mData;
    private Context _mContext;
    /**
     * Its current text is used as the highlight key for every row drawn.
     */
    private TextView _textView;
    private int _mLayoutID;
    private LayoutInflater _mInflater;

    public M20_LSSongSearchCHAdapter(Context context, int textViewResourceId,
                                     ArrayList<LSSearchSongData> data,
                                     TextView textView) {
        super(context, textViewResourceId, data);
        this._mContext = context;
        this._mInflater = LayoutInflater.from(this._mContext);
        this._mLayoutID = textViewResourceId;
        this._mData = data;
        this._textView = textView;
    }

    /**
     * 리스트 데이터를 새 데이터로 교체
     * @param songData 리스트에 추가할 LSSearchSongData
     */
    public void notifyDataSetChanged(ArrayList<LSSearchSongData> songData){

        // Clearing runs first, so passing this adapter's own list in leaves it empty.
        _mData.clear();
        _mData.addAll(songData);
        super.notifyDataSetChanged();
    }

    @Override
    public int getPosition(LSSearchSongData item) {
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
            viewWrapper = (ViewWrapper) convertView.getTag();
        }
        // Read on every bind rather than stored, so recycled rows pick up the latest typed text
        // once the list is redrawn.
        String search_key = _textView.getText().toString();

        String highlight_key = "";

        highlight_key = highlight_key + search_key;

        SpannableString ss = new SpannableString(_mData.get(position).getTitle());
        String searchType = M20_GlobalVar.getInstance().get_LSSearchCode();


        String strText = "";
        // "0" shows the title, "1" the singer and "2" the player. Any other code leaves strText
        // empty, and a null code makes the string switch throw NullPointerException.
        switch (searchType) {
            case "0":    /** 제목 검색.*/
                strText = _mData.get(position).getTitle();
                break;
            case "1":    /** 가수명 검색.*/
                strText = _mData.get(position).getSinger();
                break;
            case "2":    /** 연주자명 검색.*/
                strText = _mData.get(position).getPlayer();
                break;
            default:
                break;
        }
        Spannable sb;
        // Builds a Spannable of strText with highlight_key marked, using the adapter's context.
        sb = RegexManager.getConvertHighLight(_mContext, strText, highlight_key);

        TextView textTitle = (TextView) convertView.findViewById(R.id.autotxt_title);
        textTitle.setText(sb);

        TextView textCount = (TextView) convertView.findViewById(R.id.autotxt_count);
        textCount.setText(_mData.get(position).getCnt());

        return convertView;
    }

    /**
     * Holder stored as the row's tag. Each getter looks up its child view on first call and then
     * returns the cached reference.
     */
    private static class ViewWrapper {

        View _base;
        TextView _texttitle=null;
        TextView _textsongcnt=null;

        ViewWrapper(View base) {
            this._base = base;
        }

        TextView getCountry() {
            if (_texttitle == null)
                _texttitle = (TextView)_base.findViewById(R.id.autotxt_title);
            return (_texttitle);
        }

        TextView getMemo() {
            if (_textsongcnt == null)
                _textsongcnt = (TextView)_base.findViewById(R.id.autotxt_count);
            return (_textsongcnt);
        }
    }

}
