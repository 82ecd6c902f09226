/*
 * Shows the signed-in user's profile summary (avatar, name, balances, score, house and hotline)
 * and routes taps to other screens. Every onResume fetches person info asynchronously for the
 * current user id. A non-empty response is cached in personInfoEntity and copied into the views.
 * The callback may arrive after the view is torn down, so the update first checks for an attached
 * activity and then checks each view field for null. onClick sends most entries to LoginActivity
 * while the user is logged out. The coin entry and the hotline dialog both read the cached
 * response, so they do nothing until a load has succeeded.
 */
package com.oblenia.sojournorient.home.me;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.login.LoginActivity;
import com.oblenia.sojournorient.home.login.entity.UserInfo;
import com.oblenia.sojournorient.home.me.entity.PersonInfoEntity;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.TextUtil;
import com.oblenia.sojournorient.widget.common.CircleImageView;
import com.oblenia.sojournorient.widget.common.GeneralDialog;
import com.squareup.okhttp.Request;

import java.util.HashMap;

public class MeFragment extends Fragment implements View.OnClickListener {
    @Bind(R.id.iv_head)
    CircleImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_own_house_address)
    TextView tvOwnHouseAddress;
    @Bind(R.id.iv_setting)
    ImageView ivSetting;
    @Bind(R.id.zichan)
    TextView zichan;
    @Bind(R.id.tv_yu_e_sum)
    TextView tvYuESum;
    @Bind(R.id.tv_zichan_sum)
    TextView tvZichanSum;
    @Bind(R.id.ll_coin)
    LinearLayout llCoin;
    @Bind(R.id.tv_score_sum)
    TextView tvScoreSum;
    @Bind(R.id.rl_order_room_list)
    RelativeLayout rlOrderRoomList;
    @Bind(R.id.rl_shopping_list)
    RelativeLayout rlShoppingList;
    @Bind(R.id.rl_me_info)
    RelativeLayout rlMeInfo;
    @Bind(R.id.rl_about_app)
    RelativeLayout rlAboutApp;
    @Bind(R.id.tv_hotline)
    TextView tvHotline;
    @Bind(R.id.rl_customer_hotline)
    RelativeLayout rlCustomerHotline;
    /**
     * This holds the last successful response. It is null until the first load succeeds and is
     * read later by onClick and showPhoneDialog.
     */
    PersonInfoEntity personInfoEntity;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // The fields are null until this bind runs, so the listener calls below must come after
        // it.
        ButterKnife.bind(this, view);

        // All nine clickable views share one listener, and onClick tells them apart by view id.
        rlMeInfo.setOnClickListener(this);
        rlOrderRoomList.setOnClickListener(this);
        rlShoppingList.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        rlCustomerHotline.setOnClickListener(this);
        rlAboutApp.setOnClickListener(this);
        ivHead.setOnClickListener(this);
        tvName.setOnClickListener(this);
        llCoin.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The user id is sent as a query parameter on a GET request. Errors are ignored, so the views
     * and the cache keep whatever they last showed.
     */
    private void getPersonInfoData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", UserInfo.getUserId());
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.PERSON_INFO, params),
                new OkHttpClientManager.ResultCallback<PersonInfoEntity>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(PersonInfoEntity response) {
                        // A response without data is dropped. This lets setDataForView call
                        // getData() freely.
                        if (response != null && response.getData() != null) {
                            setDataForView(response);
                        }
                    }
                });
    }

    private void setDataForView(PersonInfoEntity response) {
        // getActivity() is null once the fragment is detached, and getString below would then
        // fail. The per-view null checks cover the case where unbind has already cleared the
        // fields.
        if (getActivity() != null) {
            personInfoEntity = response;
            if (ivHead != null) {
                // Glide shows the default image while the avatar URL loads, and also when no image
                // is loaded.
                Glide.with(this).
                        load(response.getData().getAvatar_url()).
                        centerCrop().
                        placeholder(R.drawable.ic_default_adimage).
                        crossFade().
                        into(ivHead);
            }
            if (tvName != null) {
                // An empty user name shows a fixed guest label in place of the name.
                if (TextUtil.isEmpty(response.getData().getUser_name())) {
                    tvName.setText("游客");
                } else {
                    tvName.setText(response.getData().getUser_name());
                }
            }

            if (tvZichanSum != null) {
                // The asset value is turned into text by concatenating it with an empty string
                // before the emptiness check.
                if (!TextUtil.isEmpty(response.getData().getLvju_price() + "")) {
                    tvZichanSum.setText(response.getData().getLvju_price() + "");
                } else {
                    tvZichanSum.setText("0");
                }
            }

            if (tvScoreSum != null) {
                if (!TextUtil.isEmpty(response.getData().getScore() + "")) {
                    tvScoreSum.setText(response.getData().getScore() + "");
                } else {
                    tvScoreSum.setText("0");
                }
            }

            if (tvYuESum != null) {
                // Unlike the two totals above, price is checked directly, and "0" is shown when it
                // is empty.
                if (!TextUtil.isEmpty(response.getData().getPrice())) {
                    tvYuESum.setText(response.getData().getPrice() + "");
                } else {
                    tvYuESum.setText("0");
                }
            }

            if (tvHotline != null) {
                // The hotline number is inserted into the customer_hotline string resource through
                // String.format.
                tvHotline.setText(String.format(getString(R.string.customer_hotline), response.getData().getHot_tel()));
            }

            if (tvOwnHouseAddress != null) {
                // An empty house asset shows a fixed fallback label.
                if (TextUtil.isEmpty(response.getData().getHouse_asset())) {
                    tvOwnHouseAddress.setText("尚未合作");
                } else {
                    tvOwnHouseAddress.setText(response.getData().getHouse_asset());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The data is refetched on every resume, so returning from the info, settings or coin
        // screens shows current values.
        getPersonInfoData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, and a late network callback skips each view
        // update.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // For example, tapping the avatar while logged out opens LoginActivity. The same tap while
        // logged in opens MeInfoActivity.
        switch (v.getId()) {
            case R.id.iv_head:
            case R.id.tv_name:
            case R.id.rl_me_info:
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                } else {
                    MeInfoActivity.jumpToMeInfoActivity(getActivity());
                }
                break;
            case R.id.iv_setting:
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                } else {
                    MeSettingActivity.jumpToMeSettingActivity(getActivity());
                }
                break;
            // When logged in but with no data loaded yet, this tap does nothing. Otherwise the
            // lvju price is passed on as a string.
            case R.id.ll_coin:
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                } else if (personInfoEntity != null) {
                    SellLvJuCoinDetailActivity.jumpToSellLvJuCoinDetailActivity(getActivity(), personInfoEntity.getData().getLvju_price() + "");

                }
                break;
            case R.id.rl_order_room_list:
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                } else {
                    OrderRoomListActivity.jumpToOrderRoomListActivity(getActivity());
                }
                break;
            case R.id.rl_shopping_list:
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                } else {
                    OrderShoppingListActivity.jumpToOrderShoppingListActivity(getActivity());
                }
                break;
            // The about and hotline entries skip the login check.
            case R.id.rl_about_app:
                AboutUsActivity.jumpToAboutUsActivity(getActivity());
                break;
            case R.id.rl_customer_hotline:
                showPhoneDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is created lazily, on the first hotline tap after data has loaded, and is then
     * reused.
     */
    GeneralDialog generalDialog;

    private void showPhoneDialog() {
        // the hotline number is only known once the person info has loaded
        if (personInfoEntity == null) {
            return;
        }
        // The message is fixed from the hot_tel of the first loaded response. The call intent
        // reads personInfoEntity only when the button is pressed.
        if (generalDialog == null) {
            generalDialog = new GeneralDialog(getActivity())
                    .builder()
                    .setMsg(personInfoEntity.getData().getHot_tel())
                    .setTitle("确定要拨打以下电话？")
                    .setCancelableOnTouchOutside(false)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_CALL dials at once without showing a dialer, which on Android
                            // requires the CALL_PHONE permission.
                            Intent intent = new Intent(
                                    Intent.ACTION_CALL, Uri
                                    .parse("tel:" + personInfoEntity.getData().getHot_tel()));
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
        }
        generalDialog.show();
    }
}
