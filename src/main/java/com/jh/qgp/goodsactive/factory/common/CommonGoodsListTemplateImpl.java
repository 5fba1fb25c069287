/*
 * Connects a shared goods-list template to this module's controller and model. The template asks
 * for data through getData, which maps each action type to a controller call, and results come
 * back as RefreshDataEvent and CommonGoodsFilterEvent instances handled by the onEventMainThread
 * methods. Those handlers update the row list in goodListResNewDTOs, then tell the template what
 * to show through the ITemplateAction given to setTemplate. Row binding reads that list by
 * position and stores the position as the row view's tag, and the click listener reads the tag
 * back to open the goods detail page. Shop filter choices live in the model's app info list, which
 * the filter event fills and the shop binders and the filter action read.
 */
package com.jh.qgp.goodsactive.factory.common;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.jh.app.util.BaseToastV;
import com.jh.component.getImpl.ImplerControl;
import com.jh.goodslisttemplate.constants.TemplateConstants;
import com.jh.goodslisttemplate.dto.TemplateBusinessDTO;
import com.jh.goodslisttemplate.dto.TemplateReqDTO;
import com.jh.goodslisttemplate.interfaces.IFilterInfoBindlistener;
import com.jh.goodslisttemplate.interfaces.IShopInfoBindlistener;
import com.jh.goodslisttemplate.interfaces.ITemplateAction;
import com.jh.goodslisttemplate.interfaces.ITemplateDataBindlistener;
import com.jh.goodslisttemplate.interfaces.ITemplateImplInit;
import com.jh.goodslisttemplate.viewhodler.CommonListViewHodler;
import com.jh.goodslisttemplate.viewhodler.ShopNameViewHodler;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.event.RefreshDataEvent;
import com.jh.qgp.goods.dto.category.AppNameResNewDTO;
import com.jh.qgp.goods.dto.common.GoodListMainNewReqDTO;
import com.jh.qgp.goods.dto.common.GoodListResNewDTO;
import com.jh.qgp.goodsactive.control.CommonGoodsListController;
import com.jh.qgp.goodsactive.event.CommonGoodsFilterEvent;
import com.jh.qgp.goodsactive.model.CommonGoodsListModel;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.NumberUtils;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :商品列表模版
 */

public class CommonGoodsListTemplateImpl implements ITemplateAction, ITemplateImplInit {


    /**
     * Set by setTemplate. The show methods dereference it, so setTemplate must run before any load
     * result arrives.
     */
    private ITemplateAction templateAction;
    private CommonGoodsListController controller;
    private CommonGoodsListModel model;
    /**
     * The rows currently shown. It is protected so the cart subclass binds and clicks from the
     * same list. showViewLoadSuccess replaces it or appends to it depending on the model's mode.
     */
    protected List<GoodListResNewDTO.Items> goodListResNewDTOs = new ArrayList<>();
    /**
     * A single listener is shared by every row and finds its row through the position stored in
     * the view tag.
     */
    private View.OnClickListener clickListener = new CommonOnClickListener();
    private Context mContext;

    public CommonGoodsListTemplateImpl(CommonGoodsListController controller, CommonGoodsListModel model) {
        this.controller = controller;
        this.model = model;
        // This context serves string resources, toasts and the detail-page launch.
        mContext = controller.context;
    }

    @Override
    public void showWebFailed() {
        templateAction.showWebFailed();
    }

    @Override
    public void showNoDataView(String msg) {
        templateAction.showNoDataView(msg);
    }

    @Override
    public void showView(boolean isAutoLoadMore, boolean isSuccess, String errMsg) {
        templateAction.showView(isAutoLoadMore, isSuccess, errMsg);

    }

    @Override
    public ITemplateDataBindlistener getTemplateDataBind() {
        // Binder for list rows. The count is read straight from goodListResNewDTOs.
        return new ITemplateDataBindlistener() {
            @Override
            public int getDataCount() {
                return goodListResNewDTOs.size();
            }

            @Override
            public Object getItem(int position) {
                // Returns null instead of throwing for an empty list or a position past the end.
                // For example, position 5 with 5 items gives null.
                return (goodListResNewDTOs != null && goodListResNewDTOs.size() > 0 && position <= goodListResNewDTOs.size() - 1) ? goodListResNewDTOs.get(position) : null;
            }
        };
    }

    /**
     * Handles load results. Events whose tag is not this template's model are ignored, so several
     * lists can share the event bus without mixing results.
     */
    public void onEventMainThread(RefreshDataEvent event) {
        if (event.getTag() != null && event.getTag().equals(model)) {
            if (event.isSuccess()) {
                // NO_DATA during a load-more keeps the rows already shown and only ends loading.
                // In any other mode, the empty view replaces the whole list.
                if (event.getErrorMsg() != null && event.getErrorMsg().equals(RefreshDataEvent.NO_DATA)) {
                    if (ActionModeEnum.UP_LOAD.equals(model.getMode())) {
                        showView(false, true, null);
                    } else {
                        showNoDataView(mContext.getResources().getString(R.string.qgp_data_list_null));
                    }
                } else {
                    // The list is updated before showView so the template redraws from the new
                    // rows.
                    showViewLoadSuccess(model.getGoodListResNewDTOs().getItems());
                    // AUTO_DATA in the error-message field marks a success after which the
                    // template keeps loading more automatically. Any other success turns automatic
                    // loading off.
                    if (event.getErrorMsg() != null && event.getErrorMsg().equals(RefreshDataEvent.AUTO_DATA)) {
                        showView(true, true, null);
                    } else {
                        showView(false, true, null);
                    }
                }
            } else {
                showViewLoadFailed(event.getErrorMsg());
            }

        }
    }

    /**
     * Builds the shop filter choices after the filter request succeeds. Each shop's name, icon and
     * id becomes one AppNameResNewDTO in the same order, and the list is stored in the model with
     * INIT_LOAD mode. Failed events leave the previous list untouched.
     */
    public void onEventMainThread(CommonGoodsFilterEvent event) {
        if (event.getTag() != null && event.getTag().equals(model)) {
            if (event.isSuccess()) {
                List<AppNameResNewDTO> appNameResNewDTOs = new ArrayList<>();
                for (int i = 0; i < model.getGoodListFilterResNewDTO().getShops().size(); i++) {
                    AppNameResNewDTO appNameResNewDTO = new AppNameResNewDTO(model.getGoodListFilterResNewDTO().getShops().get(i).getName(), model.getGoodListFilterResNewDTO().getShops().get(i).getIcon(), model.getGoodListFilterResNewDTO().getShops().get(i).getId());
                    appNameResNewDTOs.add(appNameResNewDTO);
                }
                model.setAppInfoList(appNameResNewDTOs, ActionModeEnum.INIT_LOAD);

            }
        }
    }


    /**
     * Merges a page of results according to the model's mode. UP_LOAD appends the page after the
     * rows already shown, while DOWN_LOAD and every other mode replace the list with the new page.
     */
    private void showViewLoadSuccess(List<GoodListResNewDTO.Items> items) {
        // The exposure event is sent only for an initial load that returned at least one item. Its
        // argument strings are passed through unchanged.
        if (ActionModeEnum.INIT_LOAD.equals(model.getMode()) && !DataUtils.isListEmpty(items)) {
            //商品列表曝光埋点
            CoreApi.getInstance().collectDataNew("yjs002", null, "yjo002", "0xp0031", null);
        }

        if (ActionModeEnum.UP_LOAD.equals(model.getMode())) {
            goodListResNewDTOs.addAll(items);
        } else if (ActionModeEnum.DOWN_LOAD.equals(model.getMode())) {
            goodListResNewDTOs = items;
        } else {
            goodListResNewDTOs = items;
        }

    }

    /**
     * Chooses how to report a failed load. For INIT_LOAD and RE_LOAD there are no rows to keep, so
     * the page shows either the network-failure view or the empty view plus a toast. In paging
     * modes the existing rows stay, and showView ends loading with isSuccess false. In both cases,
     * only the exact message 无网络 selects the network-failure view.
     */
    private void showViewLoadFailed(String failedMsg) {
        if (ActionModeEnum.INIT_LOAD.equals(model.getMode()) || ActionModeEnum.RE_LOAD.equals(model.getMode())) {
            if (!TextUtils.isEmpty(failedMsg) && failedMsg.equals("无网络")) {
                showWebFailed();
            } else {
                showNoDataView(mContext.getResources().getString(R.string.qgp_data_list_null));
                BaseToastV.getInstance(mContext).showToastShort(failedMsg);
            }
        } else {
            if (!TextUtils.isEmpty(failedMsg) && failedMsg.equals("无网络")) {
                showWebFailed();
            } else {
                showView(false, false, failedMsg);
            }

        }
    }

    /**
     * Dispatches a template request by its action type, compared case-insensitively, and an
     * unrecognised type does nothing. The cast requires datas to be a TemplateReqDTO.
     */
    @Override
    public void getData(Object datas) {
        TemplateReqDTO templateReqDTO = (TemplateReqDTO) datas;
        if (TemplateConstants.ACTION_INIT_LOAD.equalsIgnoreCase(templateReqDTO.getActionType())) {
            controller.getInitInfo();
        } else if (TemplateConstants.ACTION_DOWN_LOAD.equalsIgnoreCase(templateReqDTO.getActionType())) {
            controller.getInfoDown(null);
        } else if (TemplateConstants.ACTION_UP_LOAD.equalsIgnoreCase(templateReqDTO.getActionType())) {
            controller.getInfoUp(null);
        } else if (TemplateConstants.ACTION_ASC_LOAD.equalsIgnoreCase(templateReqDTO.getActionType())) {
            controller.priceSort();
        } else if (TemplateConstants.ACTION_DESC_LOAD.equalsIgnoreCase(templateReqDTO.getActionType())) {
            controller.priceDescSort();
        } else if (TemplateConstants.ACTION_NOR_LOAD.equalsIgnoreCase(templateReqDTO.getActionType())) {
            controller.NorSort(null);
        } else if (TemplateConstants.ACTION_SALE_LOAD.equalsIgnoreCase(templateReqDTO.getActionType())) {
            controller.salesSort();
        } else if (TemplateConstants.ACTION_FILTER.equalsIgnoreCase(templateReqDTO.getActionType())) {
            // Filter state is copied into the model first because getNewGoodListReqInfo builds the
            // request from the model. The chosen shop's id is then looked up by position in the
            // model's app info list, so the filter event must already have filled that list and
            // the position must be within it.
            model.setAppid(templateReqDTO.getAppId());
            model.setAppName(templateReqDTO.getAppName());
            model.setMaxPrice(templateReqDTO.getMaxPrice());
            model.setMinPrice(templateReqDTO.getMinPrice());
            model.setOnlyInStock(templateReqDTO.isOnlyInStock());
            model.setAppNamePosition(templateReqDTO.getAppNamePosition());
            model.setMallShopType(templateReqDTO.getMallAppType());
            GoodListMainNewReqDTO goodListMainNewReqDTO = model.getNewGoodListReqInfo(ActionModeEnum.FILTER);
            goodListMainNewReqDTO.setShopIds(model.getAppInfoList().get(templateReqDTO.getAppNamePosition()).getAppId());
            model.setGoodListMainNewReqDTO(goodListMainNewReqDTO);
            controller.moreChooseSort();
        }
    }

    /**
     * First bind of a row: fills its views and attaches the shared click listener.
     */
    @Override
    public void getItemViewDataBind(Object holder, int position) {
        GoodListResNewDTO.Items resDTO = goodListResNewDTOs.get(position);
        CommonListViewHodler viewHodler = (CommonListViewHodler) holder;
        initData(resDTO, viewHodler, position);
        viewHodler.view.setOnClickListener(clickListener);
    }

    /**
     * Rebind of an existing row: refreshes only the data, and the click listener from the first
     * bind stays in place.
     */
    @Override
    public void getItemViewDataBinded(Object holder, int position) {
        GoodListResNewDTO.Items resDTO = goodListResNewDTOs.get(position);
        CommonListViewHodler viewHodler = (CommonListViewHodler) holder;
        initData(resDTO, viewHodler, position);
    }


    /**
     * Fills one row. A discountPrice of -1 means no discount: the main price is then price and the
     * struck-through price is marketPrice. Otherwise the main price is discountPrice and price is
     * struck through. For example, discount 79.0 with price 99.0 shows 79 formatted and a struck
     * 99.0.
     */
    private void initData(GoodListResNewDTO.Items goodListResDTO, CommonListViewHodler viewHodler, int position) {
        if (goodListResDTO != null) {
            if (!TextUtils.isEmpty(goodListResDTO.getName())) {
                viewHodler.name.setText(goodListResDTO.getName());
            }
            Uri uri = Uri.parse(goodListResDTO.getPic());
            viewHodler.image.setImageURI(uri);
            double discountPrice = goodListResDTO.getDiscountPrice();
            double price = goodListResDTO.getPrice();
            double marketPrice = goodListResDTO.getMarketPrice();
            // "" + double yields the same text as String.valueOf, so the two price strings below
            // can be compared as text. For example, 99.0 against 99.0 matches and hides the struck
            // price.
            String newprice = "" + (discountPrice != -1 ? discountPrice : price);
            String newmarketPrice = (discountPrice != -1) ? String.valueOf(price) : String.valueOf(marketPrice);
            // Only the main price goes through getShowPrice and setTextSize. The struck-through
            // price shows the raw String.valueOf text, such as 120.0.
            viewHodler.discountPrice.setText(NumberUtils.setTextSize(NumberUtils.getMoneySymbol() + NumberUtils.getShowPrice(Double.parseDouble(newprice))));
            // The struck price is hidden when it matches the main price text or is "0.0". For
            // example, discount -1, price 99.0 and market 0.0 leave only 99 visible.
            if (TextUtils.isEmpty(newmarketPrice) || newmarketPrice.equals(newprice) || newmarketPrice.equals("0.0")) {
                viewHodler.price.setVisibility(View.GONE);
            } else {
                viewHodler.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                viewHodler.price.setVisibility(View.VISIBLE);
                viewHodler.price.setText(NumberUtils.getMoneySymbol() + newmarketPrice);
            }
            String marketing_goodslist_message = "";
            // The only message a row can show is the sold-out label, used when hasStock is false.
            // In stock, the message view is hidden.
            if (!goodListResDTO.isHasStock()) {
                marketing_goodslist_message = "已售完";
            }
            if (TextUtils.isEmpty(marketing_goodslist_message)) {
                viewHodler.goodslist_message.setVisibility(View.GONE);
            } else {
                viewHodler.goodslist_message.setVisibility(View.VISIBLE);
                viewHodler.goodslist_message.setText(marketing_goodslist_message);
            }
            // The click listeners read this position back.
            viewHodler.view.setTag(position);
            // INVISIBLE, unlike GONE, keeps the cart button's space in the layout. The cart
            // subclass switches it to VISIBLE after this runs.
            viewHodler.shoppingCart.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens the detail page for the tapped row. The goods component's IGoodsShowInterface is
     * looked up on every click, and the click does nothing when it is not found.
     */
    private class CommonOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            GoodListResNewDTO.Items goodListResDTO = goodListResNewDTOs.get(position);
            GoodsTransInfo goodsTransInfo = new GoodsTransInfo(null, goodListResDTO.getId(),
                    goodListResDTO.getName(), goodListResDTO.getAppId(), goodListResDTO.isIsActiveCrowdfunding());
            goodsTransInfo.setHomeShopAppId(model.getHomeShopId());
            IGoodsShowInterface iGoodsShowInterface = (IGoodsShowInterface) ImplerControl.getInstance().getImpl(GoodsContants.QGPGOODSCOMPONENTNAME, "IGoodsShowInterface", null);
            if (iGoodsShowInterface != null) {
                iGoodsShowInterface.gotoGoodsDetailActivity(mContext, goodsTransInfo);
            }
        }
    }

    /**
     * Binder for the shop filter list. Both count and items read the model's app info list, so
     * they reflect the list stored by the filter event.
     */
    @Override
    public ITemplateDataBindlistener getShopNameDataBind() {
        return new ITemplateDataBindlistener() {
            @Override
            public Object getItem(int position) {
                return model.getAppInfoList().get(position);
            }

            @Override
            public int getDataCount() {
                return model.getAppInfoList().size();
            }
        };
    }

    /**
     * Shows the shop name and tags the view with its position. getShopNameDataBinded repeats the
     * same steps on rebind.
     */
    @Override
    public void getShopNameDataBind(Object viewHolder, int position) {
        AppNameResNewDTO resDTO = model.getAppInfoList().get(position);
        ShopNameViewHodler mViewHolder = (ShopNameViewHodler) viewHolder;
        mViewHolder.mShopName.setText(resDTO.getAppName());
        mViewHolder.view.setTag(position);
    }

    @Override
    public void getShopNameDataBinded(Object viewHolder, int position) {
        AppNameResNewDTO resDTO = model.getAppInfoList().get(position);
        ShopNameViewHodler mViewHolder = (ShopNameViewHodler) viewHolder;
        mViewHolder.mShopName.setText(resDTO.getAppName());
        mViewHolder.view.setTag(position);
    }

    @Override
    public void setTemplate(Object template) {
        templateAction = (ITemplateAction) template;
    }

    /**
     * Supplies the shop name and id by position from the same app info list the filter action
     * reads.
     */
    @Override
    public IShopInfoBindlistener getShopInfo() {
        return new IShopInfoBindlistener() {
            @Override
            public String getAppName(int postion) {
                return model.getAppInfoList().get(postion).getAppName();
            }

            @Override
            public String getAppId(int postion) {
                return model.getAppInfoList().get(postion).getAppId();
            }
        };
    }

    /**
     * No filter-info binder is provided, so the template receives null.
     */
    @Override
    public IFilterInfoBindlistener getFilterInfo() {
        return null;
    }

    /**
     * Takes a snapshot of the filter state held in the model, the reverse of what the filter
     * branch of getData writes into it. This lets the template show the chosen shop, price range
     * and stock flag.
     */
    @Override
    public TemplateBusinessDTO getBusniessDTO() {
        TemplateBusinessDTO templateBusinessDTO = new TemplateBusinessDTO();
        templateBusinessDTO.setAppId(model.getAppid());
        templateBusinessDTO.setAppName(model.getAppName());
        templateBusinessDTO.setMaxPrice(model.getMaxPrice());
        templateBusinessDTO.setMinPrice(model.getMinPrice());
        templateBusinessDTO.setOnlyInStock(model.isOnlyInStock());
        templateBusinessDTO.setAppNamePosition(model.getAppNamePosition());
        templateBusinessDTO.setMallAppType(model.getMallShopType());
        return templateBusinessDTO;
    }

    /**
     * No search state is held here, so this call has no effect.
     */
    @Override
    public void clearSearchStatus(Object data) {

    }
}
