/*
 * Lets the user pick and manage the people for a booking: it fetches the account's people list
 * from the server, marks the ones passed in at launch, and returns a list to the caller when the
 * screen closes. getMyPeopleList feeds setDataForView, which builds the list adapter. Tapping a
 * row opens the edit screen and records the row in mCurrentPos; onActivityResult later uses that
 * position, or the returned person's id, to update, remove or reload rows. Closing by back key,
 * cancel or the select button sends the adapter's dataBeans back under the key users with
 * RESULT_OK.
 */
package com.oblenia.sojournorient.home.book;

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
import com.oblenia.sojournorient.home.me.adapter.SelectPeopleListAdapter;
import com.oblenia.sojournorient.home.me.entity.MyPeopleListEntity;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectCustomerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * One request code serves both the add and the edit screen, and onActivityResult tells them
     * apart by result code: 777 for an added person, 666 for a deleted one, RESULT_OK for an edit.
     */
    private static int REQUEST_CODE = 888;
    public static int DELETE_RESULT_CODE =666;
    public static int ADD_RESULT_CODE =777;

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
    ArrayList<MyPeopleListEntity.DataBean>beans;

    /**
     * The context is cast to Activity, so it must be one; the list goes in as a Serializable extra
     * under datas, the key onCreate reads back.
     */
    public static void jumpToSelectCustomerActivity(Context context,ArrayList<MyPeopleListEntity.DataBean> beans,int requestCode) {
        Intent intent = new Intent(context, SelectCustomerActivity.class);
        intent.putExtra("datas", beans);
        ((Activity)context).startActivityForResult(intent,requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_customer);
        ButterKnife.bind(this);
        // A placeholder adapter over an empty list is made before the request, so the back key and
        // the buttons, which read selectPeopleListAdapter, still work if no response arrives.
        selectPeopleListAdapter = new SelectPeopleListAdapter(this, new ArrayList<MyPeopleListEntity.DataBean>());
        // beans is null when the caller sent no datas extra; setDataForView checks for that.
        beans= (ArrayList<MyPeopleListEntity.DataBean>) getIntent().getSerializableExtra("datas");
        Title.setText("选择入住人");
        tvAddOccupier.setOnClickListener(this);
        BtnCancel.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
        getMyPeopleList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getMyPeopleList() {
        HashMap<String, String> map = new HashMap<>();
        // The request is a GET with no extra parameters; a failed call leaves the current list
        // unchanged, and a response with a null body or null data is dropped.
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.MY_PEOPLE_LIST, map),
                new OkHttpClientManager.ResultCallback<MyPeopleListEntity>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(MyPeopleListEntity response) {
                        if (response != null && response.getData() != null) {
                            setDataForView(response);
                        }
                    }
                });

    }

    /**
     * Holds the server list last shown; updataView and the delete branch change rows through it.
     */
    List<MyPeopleListEntity.DataBean> dataBeans;
    SelectPeopleListAdapter selectPeopleListAdapter;
    MyPeopleListEntity.DataBean dataBean;
    /**
     * Set on each row tap and read in onActivityResult to find the row an edit returns for.
     */
    private int mCurrentPos;


    /**
     * An empty server list leaves the screen as it was. Otherwise each call builds a fresh
     * adapter, including the reload after an add, and adds the ids of the people passed in at
     * launch to its sectionIds again.
     */
    private void setDataForView(MyPeopleListEntity response) {
        if (response.getData().size() > 0) {
            dataBeans = response.getData();
            selectPeopleListAdapter = new SelectPeopleListAdapter(this, dataBeans);
            if (beans!=null) {
                for (int i=0;i<beans.size();i++) {
                    selectPeopleListAdapter.sectionIds.add(beans.get(i).getId());
                }
            }
            lvSelect.setAdapter(selectPeopleListAdapter);
            lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mCurrentPos=position;
                    MyPeopleListEntity.DataBean bean = (MyPeopleListEntity.DataBean) parent.getItemAtPosition(position);
                    EditNewCustomerActivity.jumpToEditNewCustomerActivity(SelectCustomerActivity.this,bean,REQUEST_CODE);
                }
            });

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only the first press counts: a held key reports repeat counts of 1, 2 and so on, and
        // those go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            intent.putExtra("users",selectPeopleListAdapter.dataBeans);
            setResult(RESULT_OK,intent);
            finish();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_occupier:
                AddNewCustomerActivity.jumpToAddNewCustomerActivity(this,REQUEST_CODE);
                break;
            case R.id.BtnCancel:
                Intent intent = new Intent();
                intent.putExtra("users",selectPeopleListAdapter.dataBeans);
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.tv_select:
                // Select closes the screen only when the adapter's dataBeans is non-null and holds
                // at least one entry; otherwise the tap does nothing.
                if (selectPeopleListAdapter.dataBeans!=null) {
                    if (selectPeopleListAdapter.dataBeans.size()>0) {
                        Intent intent1 = new Intent();
                        intent1.putExtra("users",selectPeopleListAdapter.dataBeans);
                        setResult(RESULT_OK,intent1);
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * 更新指定位置指定的view中的数据
     */
    public void updataView(int pos, ListView listView,MyPeopleListEntity.DataBean bean) {
        //得到第一个可显示控件的位置，
        int visibleFirstPosi = listView.getFirstVisiblePosition();
        //得到最后一个可显示控件的位置，
        int visibleLastPosi = listView.getLastVisiblePosition();
        //判断，只有当我们要更新的view在可显示的范围之内，我们才更新，
        // 如果不在可显示范围之类，就不用更新了，因为getview会帮我们更新，
        if (pos >= visibleFirstPosi && pos <= visibleLastPosi) {
            listView.getChildAt(pos - visibleFirstPosi);
            // Only name, identity and mobile are copied from the returned person; the row's other
            // fields stay as they were. For example, with rows 3 to 9 on screen, an edit for row
            // 12 changes nothing here.
            dataBeans.get(pos).setPeople_name(bean.getPeople_name());
            dataBeans.get(pos).setIdentity(bean.getIdentity());
            dataBeans.get(pos).setMobile(bean.getMobile());
            selectPeopleListAdapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The add result is checked first and needs no data, since it reloads the whole list; the
        // other results need a user extra holding the person.
        if (requestCode == REQUEST_CODE ) {
            if (resultCode==ADD_RESULT_CODE) {
                getMyPeopleList();
            } else {
                if (data!=null) {
                    MyPeopleListEntity.DataBean bean = (MyPeopleListEntity.DataBean) data.getSerializableExtra("user");
                    if (bean!=null) {
                        if (resultCode==RESULT_OK) {
                            // An edit updates the row recorded in mCurrentPos when the edit screen
                            // was opened.
                            updataView(mCurrentPos,lvSelect,bean);
                        } else if (resultCode==DELETE_RESULT_CODE){
                            for (int i=0;i<dataBeans.size();i++) {
                                // The match is by the person's id, not by the tapped position.
                                if (dataBeans.get(i).getId().equals(bean.getId())){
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
