/*
 * Shows a store's payment details for a chosen date range: three money totals and a paged list of
 * sale rows flattened from dated groups. startActivity passes three ids, and initData hands them
 * to the presenter with the default range (yesterday 00:00:00 to the moment the screen opened) and
 * page 1. The presenter answers through getStorePayDetailSuccess or getStorePayDetailFail. The
 * index, isResetSelect and SaleEntityList fields are shared by every path: a date pick sets
 * isResetSelect and puts index back to 1 so the next success replaces the rows, a footer pull
 * raises index so the next success appends, and a failed later page lowers index for the retry.
 */
package com.jh.integralpaycom.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseToastV;
import com.jh.common.about.view.PullToRefreshViewH;
import com.jh.common.about.view.PullToRefreshViewH.OnFooterRefreshListener;
import com.jh.common.dialog.ProgressDialog;
import com.jh.fragment.JHFragmentActivity;
import com.jh.integralpaycom.R;
import com.jh.integralpaycom.adapter.StorePayDetailAdapter;
import com.jh.integralpaycom.entity.resp.GetStorePayDetailRes;
import com.jh.integralpaycom.interfaces.IOnStateViewRefresh;
import com.jh.integralpaycom.iv.IStorePayDetailCallback;
import com.jh.integralpaycom.presenter.StorePayDetailPresenter;
import com.jh.integralpaycom.view.DateSelectorDialog;
import com.jh.integralpaycom.view.StoreStateView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the presenter's callback, the click handler, the state view's retry handler and the
 * footer listener, so each request it starts ends in one of the two callbacks below.
 */
public class StorePayDetailActivity extends JHFragmentActivity implements IStorePayDetailCallback,OnClickListener, IOnStateViewRefresh,OnFooterRefreshListener{

	/**
	 * Each picker is built on first use and then reused, so its listener is attached only once.
	 */
	private DateSelectorDialog startTimeDialog;
	private DateSelectorDialog endTimeDialog;
	/**
	 * Full date-time pattern, set in initData and used to build the default range strings.
	 */
	private SimpleDateFormat df = null;
	/**只比较日期部分，带或不带时分秒的文本都能解析*/
	private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
	private StoreStateView sv_state;
	private PullToRefreshViewH int_store_paydetail_ptrv;
	/**门店实收金额*/
	private TextView real_get_money;
	/**积分抵扣金额*/
	private TextView integral_deduction_money;
	/**全部推广金额*/
	private TextView spead_amount_money;
	private ProgressDialog mProgressDialog;
	private StorePayDetailPresenter mPresenter;
	private TextView start_time;
	private TextView end_time;
	private ListView store_detail_list;
	/**
	 * 1-based page number sent to the presenter: reset to 1 for a new range, raised by footer
	 * pulls, lowered when a later page fails.
	 */
	private int index=1;
	/**
	 * True from a date pick until the next success, which then clears the rows and the running
	 * sale total instead of appending to them.
	 */
	private boolean isResetSelect=false;
	private int pageSize = 10;
	
	/**
	 * Flattened rows of all loaded pages; the adapter is built on this same list, so the list is
	 * changed in place and the adapter is then notified.
	 */
	private List<GetStorePayDetailRes.SaleEntityList.SalList> SaleEntityList;
	private StorePayDetailAdapter detailAdapter;
	/**
	 * The moment the screen opened, as yyyy-MM-dd HH:mm:ss; the pickers treat its day as today and
	 * send this exact time as the end instead of 23:59:59.
	 */
	private String endDate;
	/** 上一次的销售金额*/
	private int lastSaleMoney;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inte_receivables_detail);
		// Must run after initView, which creates the presenter, progress dialog, row list and view
		// references that initData uses.
		initView();
		initData();
	}
	private void initData() {
		String mStoreAppId=getIntent().getStringExtra("storeAppId");
		String mShopAppId=getIntent().getStringExtra("shopAppId");
		String storeOrgId=getIntent().getStringExtra("storeOrgId");
		df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		//默认查询前一天零点到当前时间
		Calendar calendar = Calendar.getInstance();
		// Sets the day to itself, so endDate is the current moment, seconds included.
		calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DATE));  
		endDate = df.format(calendar.getTime());

		Calendar calendar2 = Calendar.getInstance();  
		// calendar2 becomes yesterday at 00:00:00; Calendar is lenient, so on the 1st, day 0 rolls
		// back to the last day of the previous month.
		calendar2.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DATE)-1);  
		calendar2.set(Calendar.HOUR_OF_DAY, 0);
		calendar2.set(Calendar.MINUTE, 0);
		calendar2.set(Calendar.SECOND, 0);
		String startDate = df.format(calendar2.getTime());  
		// The start field shows the full date-time while the end field shows only the date; the
		// end picker copes with both forms of start text.
		start_time.setText(startDate);
		end_time.setText(endDate.substring(0, 10));
		mProgressDialog.show();
		mPresenter.setStoreAppId(mStoreAppId);
		mPresenter.setShopAppId(mShopAppId);
		mPresenter.setOrgId(storeOrgId);
		mPresenter.setPageIndex(String.valueOf(index));
		mPresenter.setPageSize(String.valueOf(pageSize));
		mPresenter.setStartTime(startDate);
		mPresenter.setEndTime(endDate);
		mPresenter.getPayDetailData();


		detailAdapter = new StorePayDetailAdapter(this, SaleEntityList);
		store_detail_list.setAdapter(detailAdapter);
	}

	private void initView() {
		
		mProgressDialog = new ProgressDialog(this, getString(R.string.progress_is_loading),true);
		mPresenter=new StorePayDetailPresenter(this);
		
		SaleEntityList =new ArrayList<GetStorePayDetailRes.SaleEntityList.SalList>();
		
		sv_state = (StoreStateView) findViewById(R.id.sv_state);
		sv_state.setVisibility(View.GONE);
		
		int_store_paydetail_ptrv=(PullToRefreshViewH) findViewById(R.id.int_store_paydetail_ptrv);
		//关闭头部下拉刷新
		int_store_paydetail_ptrv.setNoRefresh(true);
		//打开尾部查看更多
		int_store_paydetail_ptrv.setOnFooterRefreshListener(this);
		spead_amount_money = (TextView) findViewById(R.id.spead_amount_money);
		integral_deduction_money = (TextView) findViewById(R.id.integral_deduction_money);
		real_get_money = (TextView) findViewById(R.id.real_get_money);
		start_time = (TextView)findViewById(R.id.select_start_time);
		end_time = (TextView)findViewById(R.id.select_end_time);
		store_detail_list = (ListView) findViewById(R.id.store_receivables_list);
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText(getResources().getString(R.string.integral_receivables));
		findViewById(R.id.iv_return).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		start_time.setOnClickListener(this);
		end_time.setOnClickListener(this);
		sv_state.setOnStateViewRefresh(this);
	}

	/**
	 * 获取支付明细成功
	 */
	@Override
	public void getStorePayDetailSuccess(GetStorePayDetailRes dto) {
		// Drops results that arrive once the screen is finishing or destroyed, so no view is
		// touched then.
		if (checkThisIsDestory()) {
			return;
		}
		sv_state.setVisibility(View.GONE);
		mProgressDialog.dismiss();
		if (isResetSelect) {
			SaleEntityList.clear();
			lastSaleMoney=0;
			isResetSelect =false;
		}
		int_store_paydetail_ptrv.onFooterRefreshComplete();
		if (dto != null) {
			//推广金额消费总金额
			if (dto.getSaleMoney()!=0) {
				//本次销售金额
				int aftMonet=dto.getSaleMoney();
				// Pages of one range are added up. For example, a first page of 500 shows 500.00元
				// and stores 500; a next page of 300 is below 500, so 800.00元 is shown and 300 is
				// stored.
				if (dto.getSaleMoney()<lastSaleMoney) {
					//费用叠加
					aftMonet+=lastSaleMoney;
					spead_amount_money.setText(doubleToString(aftMonet)+"元");
				}else{
					spead_amount_money.setText(doubleToString(aftMonet)+"元");
				}
				//每次计算后替换
				lastSaleMoney=dto.getSaleMoney();
			}else {
				spead_amount_money.setText("0.00元");
			}
			//积分抵扣
			if (dto.getExtractMoney()!=0) {
				integral_deduction_money.setText(doubleToString(dto.getExtractMoney())+"元");
			}else {
				integral_deduction_money.setText("0.00元");
			}
			//实收
			if (dto.getPayMoney()!=0) {
				real_get_money.setText(doubleToString((dto.getPayMoney()))+"元");
			}else {
				real_get_money.setText("0.00元");
			}
			// Each group carries a pay date and its rows; the loop flattens the groups into the
			// shared list.
			List<GetStorePayDetailRes.SaleEntityList> SaleEntityList2 = dto.getSaleEntityList();
			if (SaleEntityList2 != null && SaleEntityList2.size() > 0) {
				for (int i = 0; i < SaleEntityList2.size(); i++) {

					List<GetStorePayDetailRes.SaleEntityList.SalList> list = SaleEntityList2.get(i).getSalList();

					if (list != null && list.size() > 0) {
						for (int j = 0; j < list.size(); j++) {
							// Only a group's first row keeps the group's date and the others get
							// an empty string, so the date appears once per group in the flat
							// list.
							if (j == 0)
								list.get(j).setPayDate(SaleEntityList2.get(i).getPayDate());
								else
									list.get(j).setPayDate("");
						}

						this.SaleEntityList.addAll(list);
					}
				}
			}
		}else {
			//如果返回数据为空，设置默认值
			spead_amount_money.setText("0.00元");
			integral_deduction_money.setText("0.00元");
			real_get_money.setText("0.00元");
		}
		Log.e("PayDetail", "sale次数:"+SaleEntityList.size());
		detailAdapter.notifyDataSetChanged();
		// Checked on the whole list, so an empty later page does not bring up the no-data view
		// while earlier rows are shown.
		if (SaleEntityList.size()<=0) {
			sv_state.setVisibility(View.VISIBLE);
			sv_state.setNoDataShow();
		}
	}
	  /**
	   * Pads to exactly two decimals with at least one integer digit, e.g. 5 gives 5.00; the int
	   * and double overloads take either kind of amount as it is.
	   */
	  public String doubleToString(int num){

	        //使用0.00不足位补0，#.##仅保留有效位

	        return new DecimalFormat("0.00").format(num);

	    }
	  /**
	   * Same pattern for fractional amounts; extra digits are rounded away, e.g. 3.456 gives 3.46.
	   */
	  public String doubleToString(double num){

		  //使用0.00不足位补0，#.##仅保留有效位

		  return new DecimalFormat("0.00").format(num);

	  }

	@Override
	public void getStorePayDetailFail(String msg,boolean isNoNetWork) {
		if (checkThisIsDestory()) {
			return;
		}
		mProgressDialog.dismiss();
		int_store_paydetail_ptrv.onFooterRefreshComplete();
		// A failed footer page is asked for again by the next pull.
		if (index > 1) {
			index--;
			mPresenter.setPageIndex(String.valueOf(index));
		}
		// With no network the retry view is shown; otherwise the no-data look is set only when no
		// rows are loaded.
		sv_state.setVisibility(View.VISIBLE);
		if (isNoNetWork) {
			sv_state.setNoNetWorkShow();
		}else{
			if (detailAdapter.getCount() == 0) {
				sv_state.setNoDataShow();
			}
		}
	}
	/**
	 * isDestroyed exists only from API 17, so it is checked behind the version test; older
	 * versions rely on isFinishing alone.
	 */
	@SuppressLint("NewApi")
	private boolean checkThisIsDestory() {
		boolean finishing = false;
		if (this == null || this.isFinishing()) {// activity对象
			finishing = true;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (finishing || this.isDestroyed()) {
				finishing = true;
			}
		}
		return finishing;
	}

	/**
	 * The extra keys must match the ones initData reads.
	 */
	public static void startActivity(Context context,String storeAppId, String shopAppId,String storeOrgId) {
		Intent intent = new Intent(context, StorePayDetailActivity.class);
		intent.putExtra("storeAppId",storeAppId);
		intent.putExtra("shopAppId",shopAppId);
		intent.putExtra("storeOrgId",storeOrgId);
		context.startActivity(intent);
	}
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.select_start_time) {
			setStartTimeDialog();

		}else if (v.getId() == R.id.select_end_time) {
			// The end picker needs a start date to compare with; while the start field still shows
			// text containing 输入, it only asks for a start date first.
			if (start_time.getText().toString().trim().contains("输入")){
				BaseToastV.getInstance(this).showToastShort("请先选择开始时间");
			}else {
			   setEndTimeDialog();
			}
		}
	}
	private void setStartTimeDialog() {
		if (startTimeDialog == null) {
			startTimeDialog = new DateSelectorDialog(this);
			startTimeDialog.setTitle("选择开始日期");
			// The picker is sized to the full screen width in pixels.
			Point p = new Point();
			Display d = getWindowManager().getDefaultDisplay();
			d.getSize(p);
			int width = p.x;
			startTimeDialog.setDisplayWidth(width);
			startTimeDialog.setOnChangedListener(new DateSelectorDialog.OnChangedListener(){
				@Override
				public void onCanceled() {
					startTimeDialog.dismiss();
				}
				@Override
				public void onConfirmed(final String year, String month, String day) {
					startTimeDialog.dismiss();
					String monthStr=null;
					String dayStr=null;
					// Picker values come without leading zeros; single digits are padded, e.g.
					// month 3 becomes 03, so the field matches yyyy-MM-dd and the substrings of
					// endDate.
					if (Integer.valueOf(month)<10) {
						monthStr = "0".concat(month);
					}else {
						monthStr = month;
					}

					if (Integer.valueOf(day)<10) {
						dayStr = "0".concat(day);
					}else {
						dayStr = day;
					}
					// Saved so that a rejected pick can restore the field.
					String lastStart = start_time.getText().toString();
					start_time.setText(year+"-"+monthStr+"-"+dayStr);
					// If a text fails to parse, its value stays 0 for the comparison.
					long start = 0;
					long end = 0;
					try {
						start = dayFormat.parse(start_time.getText().toString().trim()).getTime();
						end = dayFormat.parse(end_time.getText().toString().trim()).getTime();
					} catch (ParseException e) {
						e.printStackTrace();
					}
					//开始时间不晚于结束时间时才重新查询
					if (start<=end) {
						isResetSelect =true;
						String startime = start_time.getText().toString().trim();
						mPresenter.setStartTime(startime+" 00:00:00");
						String endtime = end_time.getText().toString().trim();
						// The end time is reset only when the end field shows the opening day;
						// otherwise the presenter keeps the end time it already holds.
						if (endtime.equals(endDate.substring(0, 10))) {
							mPresenter.setEndTime(endDate);
						}
						// A new range starts again at page 1, and isResetSelect makes its first
						// success replace the rows.
						index=1;
						mPresenter.setPageIndex(String.valueOf(index));
						mProgressDialog.show();
						mPresenter.getPayDetailData();
					}else {
						// The field keeps the range that is shown.
						start_time.setText(lastStart);
						Toast.makeText(StorePayDetailActivity.this, "选择日期错误，请重新选择", Toast.LENGTH_SHORT).show();
					}

				}
			});
		}
		startTimeDialog.show();
	}

	private void setEndTimeDialog() {
		if (endTimeDialog == null) {
			endTimeDialog = new DateSelectorDialog(this);
			endTimeDialog.setTitle("选择结束日期");
			Point p = new Point();
			Display d = getWindowManager().getDefaultDisplay();
			d.getSize(p);
			int width = p.x;
			endTimeDialog.setDisplayWidth(width);
			endTimeDialog.setOnChangedListener(new DateSelectorDialog.OnChangedListener() {

				@Override
				public void onConfirmed(final String year,String month, String day) {
					// Unpadded text is enough here: SimpleDateFormat ignores the pattern's letter
					// count when parsing numbers, so a month of 3 parses like 03.
					final String endTime = year + "-" + month + "-" + day;
					long start=0;
					long end=0;
					try {
						end = dayFormat.parse(endTime).getTime();
						start = dayFormat.parse(start_time.getText().toString().trim()).getTime();
					} catch (ParseException e) {
						e.printStackTrace();
					}
					Log.e("PayDetail", "end:"+end);
					// On a bad pick this dialog stays open, while the start picker closes before
					// it checks.
					if (end<start) {
						Toast.makeText(StorePayDetailActivity.this, "选择日期错误，请重新选择", Toast.LENGTH_SHORT).show();
					}else {
						endTimeDialog.dismiss();
						String monthStr=null;
						String dayStr=null;
						if (Integer.valueOf(month)<10) {
							monthStr = "0".concat(month);
						}else {
							monthStr = month;
						}

						if (Integer.valueOf(day)<10) {
							dayStr = "0".concat(day);
						}else {
							dayStr = day;
						}
						end_time.setText(year+"-"+monthStr+"-"+dayStr);
						// Picking the opening day sends endDate, the time the screen opened; any
						// other day ends at 23:59:59 of that day.
						if (year.equals(endDate.substring(0, 4))&&monthStr.equals(endDate.substring(5, 7))&&dayStr.equals(endDate.substring(8, 10))) {
							mPresenter.setEndTime(endDate);
						}else {
							String endtime = end_time.getText().toString().trim();
							mPresenter.setEndTime(endtime+" 23:59:59");
						}
						isResetSelect =true;
						String startTime = start_time.getText().toString().trim();
						// The default start text from initData already ends in 00:00:00; a picked
						// start is a bare date and gets it appended.
						if (startTime.endsWith("00:00:00")) {
							mPresenter.setStartTime(startTime);
						}else {
							mPresenter.setStartTime(startTime+" 00:00:00");
						}

						index=1;
						mPresenter.setPageIndex(String.valueOf(index));
						mProgressDialog.show();
						mPresenter.getPayDetailData();
					}

				}

				@Override
				public void onCanceled() {
					endTimeDialog.dismiss();
				}
			});
		}
		endTimeDialog.show();
	}

	@Override
	public void refreshForNoData() {
		// Repeats the request with the page index unchanged.
		sv_state.setVisibility(View.GONE);
		mProgressDialog.show();
		mPresenter.getPayDetailData();
	}

	@Override
	public void refreshForNoNetWork() {
		sv_state.setVisibility(View.GONE);
		mProgressDialog.show();
		// Rows already shown of this range: the failed page is the one after them.
		if (!isResetSelect && SaleEntityList.size() > 0) {
			// Example: page 2 fails, the fail callback lowers index to 1, and this retry raises it
			// back to 2.
			index++;
			mPresenter.setPageIndex(String.valueOf(index));
		}
		mPresenter.getPayDetailData();
	}
	@Override
	public void onFooterRefresh(PullToRefreshViewH view) {
		sv_state.setVisibility(View.GONE);
		// isResetSelect is false here, so the next success appends this page after the rows
		// already loaded.
		index++;
		mPresenter.setPageIndex(String.valueOf(index));
		mProgressDialog.show();
		mPresenter.getPayDetailData();
	}
}
