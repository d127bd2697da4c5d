/*
 * Holds the ranking data of an app detail as two lists and parcels all of it. One list holds
 * RankingConfBean entries, each with its own AwardConfBean rows. The other holds RankingListBeanX
 * groups, each with an intro and RankingListBean rows. All five classes here implement Parcelable.
 * The outer lists and the award lists use writeList/readList, which tag each element with its
 * class name and rebuild it with a class loader. The rows inside a group use a typed list and a
 * named CREATOR instead. RankingListBean and AwardConfBean also implement ItemTypeProvider through
 * an itemType int, and they carry extra fields (headMsg, title, msg) that are parceled with the
 * rest.
 */
package com.zenvafen.luckygold2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrodex.adapter.entity.ItemTypeProvider;

import java.util.ArrayList;
import java.util.List;

public class AppDetailsBranchRankingBean implements Parcelable {

    /**
     * Each entry carries its own AwardConfBean list in award_conf.
     */
    private List<RankingConfBean> ranking_conf;
    /**
     * Same name as RankingListBeanX.ranking_list but one level up: this list holds
     * RankingListBeanX groups, and each group holds RankingListBean rows in its own ranking_list.
     */
    private List<RankingListBeanX> ranking_list;

    public List<RankingConfBean> getRanking_conf() {
        return ranking_conf;
    }

    public void setRanking_conf(List<RankingConfBean> ranking_conf) {
        this.ranking_conf = ranking_conf;
    }

    public List<RankingListBeanX> getRanking_list() {
        return ranking_list;
    }

    public void setRanking_list(List<RankingListBeanX> ranking_list) {
        this.ranking_list = ranking_list;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each element through writeValue, which for a Parcelable writes the
        // class name and then the element's writeToParcel output; that is why the constructor
        // below passes class loaders rather than CREATORs.
        dest.writeList(this.ranking_conf);
        dest.writeList(this.ranking_list);
    }

    /**
     * Leaves both lists null; only the Parcel constructor allocates them.
     */
    public AppDetailsBranchRankingBean() {
    }

    protected AppDetailsBranchRankingBean(Parcel in) {
        // A list is allocated before each readList because readList appends into the list passed
        // in; both fields are therefore non-null after unparceling.
        this.ranking_conf = new ArrayList<AppDetailsBranchRankingBean.RankingConfBean>();
        // ranking_conf is read first, matching the write order. Because elements are rebuilt from
        // their stored class names, swapping the two reads would fill each field with the other
        // list's objects.
        in.readList(this.ranking_conf, RankingConfBean.class.getClassLoader());
        this.ranking_list = new ArrayList<AppDetailsBranchRankingBean.RankingListBeanX>();
        in.readList(this.ranking_list, RankingListBeanX.class.getClassLoader());
    }

    /**
     * Used when an AppDetailsBranchRankingBean is read back, as in AppDetailsBean's readParcelable
     * call.
     */
    public static final Parcelable.Creator<AppDetailsBranchRankingBean> CREATOR = new Parcelable.Creator<AppDetailsBranchRankingBean>() {
        @Override
        public AppDetailsBranchRankingBean createFromParcel(Parcel source) {
            return new AppDetailsBranchRankingBean(source);
        }

        @Override
        public AppDetailsBranchRankingBean[] newArray(int size) {
            return new AppDetailsBranchRankingBean[size];
        }
    };

    /**
     * One ranking group: an intro text followed by its RankingListBean rows, parceled as a String
     * and then a typed list.
     */
    public static class RankingListBeanX  implements Parcelable {

        private String intro;
        private List<RankingListBean> ranking_list;

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public List<RankingListBean> getRanking_list() {
            return ranking_list;
        }

        public void setRanking_list(List<RankingListBean> ranking_list) {
            this.ranking_list = ranking_list;
        }

        /**
         * Leaves ranking_list null until set or unparceled.
         */
        public RankingListBeanX() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.intro);
            // writeTypedList omits class names, so the reader must name RankingListBean.CREATOR; a
            // null list is read back as null.
            dest.writeTypedList(this.ranking_list);
        }

        protected RankingListBeanX(Parcel in) {
            this.intro = in.readString();
            // Paired with writeTypedList above; the CREATOR named here must match the element type
            // written there.
            this.ranking_list = in.createTypedArrayList(RankingListBean.CREATOR);
        }

        /**
         * The outer readList finds this CREATOR through the class name that writeList stored for
         * each group.
         */
        public static final Creator<RankingListBeanX> CREATOR = new Creator<RankingListBeanX>() {
            @Override
            public RankingListBeanX createFromParcel(Parcel source) {
                return new RankingListBeanX(source);
            }

            @Override
            public RankingListBeanX[] newArray(int size) {
                return new RankingListBeanX[size];
            }
        };

        /**
         * One ranking row. Implementing ItemTypeProvider lets it report itemType through
         * getItemType, and headMsg plus itemType are parceled with the identifier fields, so a row
         * keeps them across a Parcel.
         */
        public static class RankingListBean implements Parcelable, ItemTypeProvider{
            String headMsg;
            /**
             * Defaults to 0, so a row whose type is never set reports item type 0.
             */
            private int itemType = 0;
            private String create_at;
            private String id;
            private String imei;
            private String m_id;
            private String mr_id;
            private String mri_id;
            private String phone;
            /**
             * An int here, whereas AwardConfBean.ranking and the RankingConfBean counts are
             * Strings.
             */
            private int ranking;
            private String third_id;
            private String third_name;
            private String userId;

            public String getHeadMsg() {
                return headMsg;
            }

            public void setHeadMsg(String headMsg) {
                this.headMsg = headMsg;
            }

            public RankingListBean() {
            }

            /**
             * Returns the stored itemType unchanged; only setItemType or unparceling changes what
             * a row reports.
             */
            @Override
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public String getCreate_at() {
                return create_at;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImei() {
                return imei;
            }

            public void setImei(String imei) {
                this.imei = imei;
            }

            public String getM_id() {
                return m_id;
            }

            public void setM_id(String m_id) {
                this.m_id = m_id;
            }

            public String getMr_id() {
                return mr_id;
            }

            public void setMr_id(String mr_id) {
                this.mr_id = mr_id;
            }

            public String getMri_id() {
                return mri_id;
            }

            public void setMri_id(String mri_id) {
                this.mri_id = mri_id;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public int getRanking() {
                return ranking;
            }

            public void setRanking(int ranking) {
                this.ranking = ranking;
            }

            public String getThird_id() {
                return third_id;
            }

            public void setThird_id(String third_id) {
                this.third_id = third_id;
            }

            public String getThird_name() {
                return third_name;
            }

            public void setThird_name(String third_name) {
                this.third_name = third_name;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // headMsg and itemType lead the stream, ahead of the identifier fields; the
                // constructor below reads them in the same first two slots.
                dest.writeString(this.headMsg);
                dest.writeInt(this.itemType);
                dest.writeString(this.create_at);
                dest.writeString(this.id);
                dest.writeString(this.imei);
                dest.writeString(this.m_id);
                dest.writeString(this.mr_id);
                dest.writeString(this.mri_id);
                dest.writeString(this.phone);
                // ranking is the only int among the identifier fields, so it uses writeInt here
                // and readInt at the matching position below.
                dest.writeInt(this.ranking);
                dest.writeString(this.third_id);
                dest.writeString(this.third_name);
                dest.writeString(this.userId);
            }

            /**
             * One read per write above, in the same order; an extra or missing read would shift
             * every later String onto the wrong value.
             */
            protected RankingListBean(Parcel in) {
                this.headMsg = in.readString();
                this.itemType = in.readInt();
                this.create_at = in.readString();
                this.id = in.readString();
                this.imei = in.readString();
                this.m_id = in.readString();
                this.mr_id = in.readString();
                this.mri_id = in.readString();
                this.phone = in.readString();
                this.ranking = in.readInt();
                this.third_id = in.readString();
                this.third_name = in.readString();
                this.userId = in.readString();
            }

            /**
             * Named by RankingListBeanX's createTypedArrayList call to rebuild each row.
             */
            public static final Parcelable.Creator<RankingListBean> CREATOR = new Parcelable.Creator<RankingListBean>() {
                @Override
                public RankingListBean createFromParcel(Parcel source) {
                    return new RankingListBean(source);
                }

                @Override
                public RankingListBean[] newArray(int size) {
                    return new RankingListBean[size];
                }
            };
        }
    }

    /**
     * One ranking configuration: seven String fields and a list of AwardConfBean rows. limit_num
     * and ranking_num are kept as Strings, so any arithmetic on them needs parsing first.
     */
    public static class RankingConfBean implements Parcelable {

        private String describe;
        private String id;
        private String intro;
        private String limit_num;
        private String mid;
        private String ranking_num;
        private String title;
        private List<AwardConfBean> award_conf;


        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getLimit_num() {
            return limit_num;
        }

        public void setLimit_num(String limit_num) {
            this.limit_num = limit_num;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getRanking_num() {
            return ranking_num;
        }

        public void setRanking_num(String ranking_num) {
            this.ranking_num = ranking_num;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<AwardConfBean> getAward_conf() {
            return award_conf;
        }

        public void setAward_conf(List<AwardConfBean> award_conf) {
            this.award_conf = award_conf;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.describe);
            dest.writeString(this.id);
            dest.writeString(this.intro);
            dest.writeString(this.limit_num);
            dest.writeString(this.mid);
            dest.writeString(this.ranking_num);
            dest.writeString(this.title);
            // award_conf uses writeList, so each AwardConfBean is stored with its class name,
            // unlike the typed lists in RankingListBeanX and AppDetailsBranchBean.
            dest.writeList(this.award_conf);
        }

        public RankingConfBean() {
        }

        protected RankingConfBean(Parcel in) {
            this.describe = in.readString();
            this.id = in.readString();
            this.intro = in.readString();
            this.limit_num = in.readString();
            this.mid = in.readString();
            this.ranking_num = in.readString();
            this.title = in.readString();
            // A fresh list is allocated before readList because readList appends; the
            // AwardConfBean class loader resolves the class names that writeList stored.
            this.award_conf = new ArrayList<AppDetailsBranchRankingBean.RankingConfBean.AwardConfBean>();
            in.readList(this.award_conf, RankingConfBean.AwardConfBean.class.getClassLoader());
        }

        /**
         * The outer readList reaches this CREATOR through the class name stored with each
         * configuration entry.
         */
        public static final Parcelable.Creator<RankingConfBean> CREATOR = new Parcelable.Creator<RankingConfBean>() {
            @Override
            public RankingConfBean createFromParcel(Parcel source) {
                return new RankingConfBean(source);
            }

            @Override
            public RankingConfBean[] newArray(int size) {
                return new RankingConfBean[size];
            }
        };

        /**
         * Award row that, like RankingListBean, implements ItemTypeProvider. itemType has no
         * initializer, so it is 0 until setItemType is called or a parcel supplies it.
         */
        public static class AwardConfBean implements Parcelable,ItemTypeProvider{
            int itemType;
            private String award;
            private String id;
            private String mid;
            private String mr_id;
            private String ranking_max;
            private String ranking_min;
            String title;
            String msg;
            /**
             * Declared and parceled last; a String kept apart from ranking_min and ranking_max.
             */
            private String ranking;

            @Override
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getRanking() {
                return ranking;
            }

            public void setRanking(String ranking) {
                this.ranking = ranking;
            }

            public String getAward() {
                return award;
            }

            public void setAward(String award) {
                this.award = award;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public String getMr_id() {
                return mr_id;
            }

            public void setMr_id(String mr_id) {
                this.mr_id = mr_id;
            }

            public String getRanking_max() {
                return ranking_max;
            }

            public void setRanking_max(String ranking_max) {
                this.ranking_max = ranking_max;
            }

            public String getRanking_min() {
                return ranking_min;
            }

            public void setRanking_min(String ranking_min) {
                this.ranking_min = ranking_min;
            }

            public AwardConfBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // itemType, title and msg are written before award even though award is declared
                // first; the constructor below reads them in that same order.
                dest.writeInt(this.itemType);
                dest.writeString(this.title);
                dest.writeString(this.msg);
                dest.writeString(this.award);
                dest.writeString(this.id);
                dest.writeString(this.mid);
                dest.writeString(this.mr_id);
                dest.writeString(this.ranking_max);
                dest.writeString(this.ranking_min);
                dest.writeString(this.ranking);
            }

            /**
             * Mirrors writeToParcel one read per write; adding a field means appending it at the
             * same position in both methods.
             */
            protected AwardConfBean(Parcel in) {
                this.itemType = in.readInt();
                this.title = in.readString();
                this.msg = in.readString();
                this.award = in.readString();
                this.id = in.readString();
                this.mid = in.readString();
                this.mr_id = in.readString();
                this.ranking_max = in.readString();
                this.ranking_min = in.readString();
                this.ranking = in.readString();
            }

            /**
             * award_conf is rebuilt through readList, which finds this CREATOR by the class name
             * stored with each row.
             */
            public static final Parcelable.Creator<AwardConfBean> CREATOR = new Parcelable.Creator<AwardConfBean>() {
                @Override
                public AwardConfBean createFromParcel(Parcel source) {
                    return new AwardConfBean(source);
                }

                @Override
                public AwardConfBean[] newArray(int size) {
                    return new AwardConfBean[size];
                }
            };
        }
    }
}
