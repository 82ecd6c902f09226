/*
 * Lets the user pick delivery addresses from their saved list and returns the choice to the
 * caller. The caller's current picks arrive in the "datas" extra; getMyPeopleList loads the saved
 * list, and setDataForView passes the picks' ids to the adapter. Tapping a row opens the edit
 * screen and the add button opens the add screen, both under REQUEST_CODE. onActivityResult then
 * reloads, updates or removes rows depending on the result code. tv_select hands the adapter's
 * dataBeans back as "users" with RESULT_OK.
 */
package com.oblenia.sojournorient.home.deal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.deal.adapter.ReceivePeopleAddressListAdapter;
import com.oblenia.sojournorient.home.deal.entity.ReceivePeopleAddressEntity;
import com.oblenia.sojournorient.home.me.entity.MyPeopleListEntity;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择收货人的地址
 */
public class SelectReceiveAddressActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    @Bind(R.id.line_one)
    View lineOne;
    @Bind(R.id.tv_add_occupier)
    TextView tvAddOccupier;
    @Bind(R.id.rl_room_manager)
    RelativeLayout rlRoomManager;
    @Bind(R.id.rl_add_person)
    RelativeLayout rlAddPerson;
    @Bind(R.id.line_two)
    View lineTwo;
    @Bind(R.id.lv_select)
    ListView lvSelect;
    @Bind(R.id.tv_select)
    TextView tvSelect;
    /**
     * Addresses the caller had already chosen, read from the "datas" extra; null when the extra is
     * absent.
     */
    ArrayList<ReceivePeopleAddressEntity.DataBean.AddressBean> beans;
    ReceivePeopleAddressListAdapter selectPeopleListAdapter;
    Intent intent;
    /**
     * The list the server returned; edit and delete results change it in place.
     */
    List<ReceivePeopleAddressEntity.DataBean.AddressBean> dataBeans;
    //添加或编辑地址的requestCode
    private static int REQUEST_CODE = 888;
    /**
     * Result code that makes onActivityResult remove the returned address from dataBeans.
     */
    public static int DELETE_RESULT_CODE = 666;
    /**
     * Result code that makes onActivityResult reload the whole list from the server.
     */
    public static int ADD_RESULT_CODE = 777;
    MyPeopleListEntity.DataBean dataBean;
    /**
     * Row last tapped, so that an edit result can be written back to that row.
     */
    private int mCurrentPos;

    /**
     * context must be an Activity, because it is cast in order to start this screen for a result.
     * The list travels as a Serializable extra.
     */
    public static void jumpToSelectReceiveAddressActivity(Context context, ArrayList<ReceivePeopleAddressEntity.DataBean.AddressBean> beans, int requestCode) {
        Intent intent = new Intent(context, SelectReceiveAddressActivity.class);
        intent.putExtra("datas", beans);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        ButterKnife.bind(this);
        // beans stays null when the extra is missing; setDataForView checks for that case.
        beans = (ArrayList<ReceivePeopleAddressEntity.DataBean.AddressBean>) getIntent().getSerializableExtra("datas");
        Title.setText("选择收货地址");
        tvAddOccupier.setOnClickListener(this);
        BtnCancel.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
        // The list is loaded here on creation and again only after an add result.
        getMyPeopleList();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取我的收货地址列表
     */
    private void getMyPeopleList() {
        // No extra query parameters are sent.
        HashMap<String, String> map = new HashMap<>();
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.MY_ADDRESS_LIST, map),
                new OkHttpClientManager.ResultCallback<ReceivePeopleAddressEntity>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.shortShow("加载失败，请重试");
                    }

                    @Override
                    public void onResponse(ReceivePeopleAddressEntity response) {
                        // A null answer or null data leaves the list unchanged.
                        if (response != null && response.getData() != null) {
                            setDataForView(response);
                        }

                    }
                }
        );
    }

    private void setDataForView(ReceivePeopleAddressEntity response) {
        // An empty address list leaves any earlier adapter in place.
        if (response.getData().getAddress().size() > 0) {
            dataBeans = response.getData().getAddress();
            // A new adapter is made on every load, so the caller's picks are applied again from
            // beans each time.
            selectPeopleListAdapter = new ReceivePeopleAddressListAdapter(this, dataBeans);
            if (beans != null) {
                for (int i = 0; i < beans.size(); i++) {
                    // The caller's picks are passed to the adapter by id, one entry for each
                    // address in beans.
                    selectPeopleListAdapter.sectionIds.add(beans.get(i).getId());
                }
            }
            lvSelect.setAdapter(selectPeopleListAdapter);
            lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Stored so that onActivityResult can apply the edited data to this row.
                    mCurrentPos = position;
                    ReceivePeopleAddressEntity.DataBean.AddressBean bean = (ReceivePeopleAddressEntity.DataBean.AddressBean) parent.getItemAtPosition(position);
                    EditAddressActivity.jumpToEditAddressActivity(SelectReceiveAddressActivity.this, bean, REQUEST_CODE);
                }
            });

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_occupier:
                AddAddressActivity.jumpToAddAddressActivity(this, REQUEST_CODE);
                break;
            case R.id.BtnCancel:

                finish();
                break;
            case R.id.tv_select:
                // Nothing is returned, and the screen stays open, unless the adapter's dataBeans
                // holds at least one entry.
                if (selectPeopleListAdapter != null && selectPeopleListAdapter.dataBeans != null && selectPeopleListAdapter.dataBeans.size() > 0) {
                    intent = new Intent();
                    // The chosen list goes back under "users", where the caller reads it in its
                    // own onActivityResult.
                    intent.putExtra("users", selectPeopleListAdapter.dataBeans);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Copies name, address and phone from bean into the entry at pos, then redraws the list. The
     * copy happens only when pos is on screen: with rows 3 to 8 visible, pos 5 is updated and pos
     * 10 is not.
     */
    public void updataView(int pos, ListView listView, ReceivePeopleAddressEntity.DataBean.AddressBean bean) {
        int visibleFirstPosi = listView.getFirstVisiblePosition();
        int visibleLastPosi = listView.getLastVisiblePosition();

        if (pos >= visibleFirstPosi && pos <= visibleLastPosi) {
            listView.getChildAt(pos - visibleFirstPosi);
            dataBeans.get(pos).setName(bean.getName());
            dataBeans.get(pos).setAddress(bean.getAddress());
            dataBeans.get(pos).setTel(bean.getTel());
            selectPeopleListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Add and edit share REQUEST_CODE, so resultCode tells them apart.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == ADD_RESULT_CODE) {
                // An added address is fetched again from the server rather than inserted locally.
                getMyPeopleList();
            } else {
                // Edit and delete results must carry the address under "user"; without it, nothing
                // changes.
                if (data != null) {
                    ReceivePeopleAddressEntity.DataBean.AddressBean bean = (ReceivePeopleAddressEntity.DataBean.AddressBean) data.getSerializableExtra("user");
                    if (bean != null) {
                        if (resultCode == RESULT_OK) {
                            updataView(mCurrentPos, lvSelect, bean);
                        } else if (resultCode == DELETE_RESULT_CODE) {
                            for (int i = 0; i < dataBeans.size(); i++) {
                                // Entries are matched by id, and after each removal the adapter is
                                // given the shortened list.
                                if (dataBeans.get(i).getId().equals(bean.getId())) {
                                    dataBeans.remove(i);
                                    selectPeopleListAdapter.setData(dataBeans);
                                }
                            }
                        }
                    }

                }
            }
        }
    }
}
