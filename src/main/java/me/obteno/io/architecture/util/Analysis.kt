package me.obteno.io.architecture.util

/**
 * Container for analytics enums, grouped by screen. It holds no state. The nested classes are not
 * inner, so callers reach a value as Analysis.Board.Action.List without creating an instance.
 */
class Analysis {
    /**
     * Each screen class pairs an Action enum with a SubAction enum. Values with the same name in
     * different enums are separate types and never compare equal, such as SignUp.Action.SignUp and
     * the SignUp class around it.
     */
    class SignUp {
        /**
         * Each value's ordinal follows its declaration position. Inserting or reordering values
         * shifts every later ordinal and changes compareTo results, so add new values at the end
         * if anything depends on ordinals.
         */
        enum class Action {
            Welcome, // intro
            Start01, // 커뮤니케이션 수단
            Start02, // 파일 공유
            Start03, // 위치 관리
            Start04, // 미션 관리
            Start05, // 정확한 출근 시간
            SignIn,  // 로그인
            SignUp, // 회원가입
            /**
             * The underscore is part of the constant's name, so it is SignUp_Next and not
             * SignUp.Next. The name() string contains it exactly as written.
             */
            SignUp_Next, // 회원가입 마무리
            SignUp_Confirm, // 회원가입 승인
            CreatCom, // 기업 회원가입
            CreatCom_Next, // 기업 회원 가입 마무리
            CreatCom_Confirm, // 기업 회원 가입 승인
            TakePhoto, // 얼굴 사진
            SignComplete, // 회원가입 완료
            EmailVerify, // 회원가입 이후 이메일이 확인되지 않음
            CreatComplete, // 기업 회원가입완료
        }
        enum class SubAction {
            /**
             * Page1 to Page4 are four separate constants, not one parameterised value. Adding a
             * page means adding a new constant.
             */
            Page1, // page 인디케이터
            Page2, // page 인디케이터
            Page3, // page 인디케이터
            Page4, // page 인디케이터
            OkButton,
            SubLogin, // loginview 로 이동
            SubSignUp, // 회원가입 Intro 화면 popup
            Close, // security 종료
            NewCom, // 사업자번호 있으면 다른 플랜으로
            TermAgree, // 이용약관 동의
            PhoneNext, //  회사전화번호
            MailNext, // 회사이메일
            FaceNext,
            ComInfoNext, // 사업자정보
            MaInfoNext, // 관리자 이름,비밀번호
        }
    }
    class Group {
        enum class Action {
            List, // 그룹목록
            Edit, // 그룹 > 편집
            Move, // 멤버 이동
            Add, // 그룹 추가
        }
        /**
         * The Edit, Move and Add names here repeat names in Group.Action but are distinct values
         * of SubAction.
         */
        enum class SubAction {
            Select, // 그룹 선택
            Edit, // 그룹 수정
            Search, // 멤버 검색
            EditName, // 그룹명 편집
            Move, // 그룹 이동
            Save, // 그룹 편집 변경 사항 저장
            Delete, // 그룹 편집 삭제
            Add,
            // 그룹 추가

        }
    }
    class MemberD {
        enum class Action {
            DWSchedule, // 멤버디테일 추가 근무
        }
        enum class SubAction {
            Edit, // 멤버디테일 편집
            PPHelp, // 추가근무 설정 popover
            PPMemList, // 추가근무 팝업 인원선택
            PPAdd, // 추가근무 인원 선택 추가
            PPSaveConfirm, // 추가근무 설정 팝업 확인
        }
    }
    class ESchedule {
        enum class Action {
            DWSchedule, // 추가 근무
        }
        enum class SubAction {
            MoreMenu, // 더보기 메뉴 popup
            Help, // 설정 방법 popup
            Add, // 저장 버튼
            PPSaveConfirm, // 추가근무 설정 popup 확인
        }
    }
    /**
     * Invite declares only Action. Any code that needs a SubAction for this screen has no enum
     * here to use.
     */
    class Invite {
        enum class Action {
            MemberM, // 멤버 관리
            MemberD, // 멤버 디테일
        }

    }
    /**
     * BtnAll through Link are declared without comments, so their meaning rests on their names
     * alone.
     */
    class SendInvite {
        enum class Action {
            BtnAll,
            BtnStatus,
            BtnMem,
            AddMem,
            UpdMem,
            MemberD,
            Link
        }
        enum class SubAction {
            Not,
            Inv,
            Fail, // 멤버 관리 팝업
            Single,
            Multi, // 멤버 관리
            Copy, // 링크 복사
            Share// 주소 공유
        }
    }

    class Board {
        enum class Action {
            List, // 게시판 공지 목록
            ChangeCategory,
            /**
             * The comments split over the next lines still describe CreatePost. SearchPost starts
             * a new constant.
             */
            CreatePost,
            // 선언
            // 게시물 작성 시작
            SearchPost, // 공지 검색
            FilterPost, // 게시판 필터
            Mypage, // 마이페이지
            PostHome, // 마이페이지 게시글
            IssueDetail, // 마이페이지 게시글 미해결 세부
            PostDetail, // 마이페이지 게시글 해결 세부
            Activity, // 마이페이지 활동
            Resolve, // 해결 버튼
            PBInfo, // 공지(작성자) 의 세부
        }
        /**
         * The extra indentation in this enum is only visual grouping. Kotlin enums are flat, so
         * GetResult is a sibling of SearchPost and not a child of it, and the ordinals run
         * straight down the list.
         */
        enum class SubAction {
            FavoritePB, // 즐겨찾는 PB만
            TabCategory, // 카테고리 탭
                /**
                 * CreatePost also exists in Board.Action. The two constants are of different
                 * types.
                 */
                CreatePost,
                // 게시물 작성 버튼(카메라)
                    AddStatusCR, // 공지상태 > 편집
                    PostImport, // 불러오기 공지
                    PostSave, // 게시물 저장
                    AddVideoCR, // 동영상 첨부
                    CameraCR, // 카메라
                    AddPhotoCR, // 사진 첨부
                    AddDocuCR, // 문서로 첨부
                    AddTagCR,
            SearchPost, // 게시판 검색
                GetResult, // 게시판 검색 결과
                    TitleSearch,
                    ContentSearch,
                    CreatorSearch,
                    NumbSearch,
                    LocaSearch,
            TabPBFilter, // PB 탭
                TabPBMy, // 나의 공지
                BookmarkMy, // 나의 공지(즐겨찾기)
                ShowDetail, // 상세 살펴보기
            HomeEmoji, // (홈) 이모지
            HomeCMT, // (홈) 댓글
                BookmarkH, // (홈) 북마크
            /**
             * TurnViewList and TurnViewFeed are separate values for the same toggle, one for each
             * target view.
             */
            TurnViewList, // list, feed view 변경
            TurnViewFeed, // list, feed view 변경
            TabBasic, // 기본 PB
            TabPending, // 미해결 PB
            TabResolved, // 해결 PB
            TabAllPost, // 전체 게시물
                TabPBName,
                // 공지명 버튼
                TabPBNotice,
                // 공지명 버튼
                PendingDetail, // (미해결) 상세 살펴보기
                ResolvedDetail, // (해결) 상세 살펴보기
                PCategoryPost, // (미해결) 카테고리 게시물
                RCategoryPost, // (해결) 카테고리 게시물
                DetailEmoji, // (세부) 이모지
                DetailCMT, // (세부) 댓글
                AddCMT,
                Translate,      // 일단 번역하기 눌렀을때
                TransEN,      // 한국어/영어
                CloseTrans,   // 번역창 닫기
            AddStatusD, // 공지상태 > 편집
            /**
             * ChangeCategory matches the name in Board.Action but belongs to SubAction.
             */
            ChangeCategory, // 카테고리 PickerView
            ChangeContent, // 본문 변경
            AddNotice, // 관련 공지 추가
            DeleteNotice, // 관련 공지 삭제
            PlayVideo, // 동영상 재생
            ViewImg, // 사진 자세히 보기
            DownImg, // 사진 다운로드
            DownImgThis, // (확인창)이 사진 다운로드
            DownImgAll, // (확인창)모든 사진 다운로드
            DownDocu, // 문서 다운로드
            DownDocuAll, // 문서 전체 다운로드
            BookmarkD, // (세부) 북마크
            TabTitleActive, // 탭 제목 변경
            TabMoreActive, // 제목 오른쪽 버튼 변경
            CMTtInput, // 댓글 쓰기
            GoHistoryA, // 활동 (연결된 게시물 상세보기)
            ResolvePost, // 게시글 해결하기/해결취소
            /**
             * The R-suffixed attachment values mirror the CR-suffixed ones above them. They are
             * distinct constants, so code that handles one set does not cover the other.
             */
            AddVideoR,
            CameraR,
            AddPhotoR,
            AddDocuR,
            AddTagR// 카메라 버튼 PickerView : 작성자+관리자  | 직원,게스트인데 내가 올린 것임
                    // 본문 더보기 매뉴얼에는 없습니까?    | 사진, 첨부 파일, 본문 변경(중앙정렬)
        }
    }
    class Menu {
        enum class Action {
            Setting,
            Profile,
            Place,
            Feature,
            Extra,
        }
        /**
         * Menu has a third enum, Feature, next to Action and SubAction. Many names here such as
         * Setting, Help and ChatAdmin also appear in SubAction and StaffHome.Feature, but each one
         * is its own type.
         */
        enum class Feature {
            MyAtt, // My 근무 상세내역
            Vac, // My 휴무
            FR, // 현장인증
            Sales, // 영업 실적
            Price, // 가격 관리
            Inventory, // 재고관리
            MyT, // 나의 타켓 관리
            Expense, // 경비
            RW, // 보고서 작성
            Website, // 업무 자동화
            /**
             * PunchIn and PunchOut share a comment but are two separate values.
             */
            PunchIn, // punch in, out
            PunchOut, // punch in, out
            Away,     // 외근(장소이동)
            MovePl, // 장소 이동
            TodayTask, // 미완료 할일
            Report, // 보고서
            JourneyPlan, // 나의 일정
            StoreCollect, // 스토어 컬렉트
            Incomplete, // 미완료 업무
            Setting, //설정
            Att, //출근
            Schedule, // 스케쥴
            Overtime, // 추가근무
            Display, //  상품 진열 시작
            TargetM, // 목표관리
            Approval, // 결재 관리
            Group, // 그룹 관리
            PlaceM, // 장소 관리
            Photo,
            Doc, // 공지사항
            PnF, // 가맹문의
            ChatAdmin, // 책임자 헬프
            Help, // 기사 등
            StaffMode,
            Pending, // 보고서
            TodaySched,
            TodayAttend,
            Todo, // 미완료 할일
            NnS, // 새로운 장소 추가
            Notification, // 알림 추가와 관련된 모든것(나의이벤트 등)
            Survey, // 설문조사
            Target, // (영업실적) 목표
            Chat, // 고객센터, 책임자 팝업
            Place, // 장소
            Member, // 멤버
            Menu,
            FreeTrial,
        }
        enum class SubAction {
            MyPlace,//나의 장소
            TemPlace, // 임시 장소
            RW, // 직원 별 보고서 작성
            ChatAdmin, // 고객센터 팝업
            Help, // 고객센터 팝업
        }
    }
    class StaffHome {
        enum class Action {
            Header, // 모바일
            Shortcut, // 로컬시계
            TodaySched, // 행동, 미션, 예정 장소, 오늘 추가 근무
            Att, // 해당 장소로 이동
            TodayTask, // 지난 할일 등 모두 완료 축하!!!
            Switch, // Staff 모드 Leader 모드 Tab 선택 없음
        }
        /**
         * This Feature enum overlaps Menu.Feature by name but is a different type. Its order also
         * differs, so ordinals of matching names do not line up between the two.
         */
        enum class Feature {
            Setting, //설정
            MyAtt, // My 근무 상세내역
            Vac, // My 휴무
            Overtime,// 추가근무
            FR, // 현장인증
            Sales, // 영업 실적
            Price, // 가격 관리
            Display, //  상품 진열 시작
            Inventory, // 재고관리
            MyT, // 나의 타켓 관리
            Expense, // 경비
            ChatAdmin, // 책임자 헬프
            RW, // 보고서 작성
            Website, // 업무 자동화
            Help, // 기사 등
            PunchIn, // punch in, out
            PunchOut, // punch in, out
            Away,  // 외근 (장소이동)
            MovePl, // 장소 이동
            TodayTask, // 미완료 할일
            Schedule, // 스케쥴
            Todo, // 미완료 할일
            Report, // 보고서
            JourneyPlan, // 나의 일정
            StoreCollect, // 스토어 컬렉트
            NnS, // 새로운 장소 추가
            Incomplete, // 미완료 업무
            Menu, // 매뉴
        }
        enum class SubAction {
            Chat, // 채팅, 임원 팝업(공지 관리)
            Noti, // 알림, 임원 개인(이벤트 추가)
            /**
             * The underscore variants Freq_ and Rec_ below are separate constants from Frequent
             * and Recent.
             */
            Frequent,// 자주 쓰는 기능(\(show) 없음 구수에 따라 타이틀 변경)
            Recent, // 최근 사용만 기능(\(reamin) 없음 구수에 따라 타이틀 변경)
            Freq_, // 자주 쓰는 기능
            Rec_, // 최근 사용한 기능
            PunchIn,  // punch in, out
            PunchOut, // punch in, out
            Away, // 외근(장소이동)
            MovePl, // 이동하기 버튼
            Return, // 아직 돌아오지 않다
            Arrive, // 아직 도착하지 않다
            Place,   // 장소 이름
            AttendD, // 오늘 근무 내역, 다른 출중 기록하기
            Main,
            /**
             * toLeader starts with a lowercase letter. name() returns it exactly as written.
             */
            toLeader,
        }
    }

    class LeaderHome {
        enum class Action {
            Header,
            FreeTrial,
            Home_Banner, // 결재, 멤버, 장소, 매출, 업무, new update 없음
            Approval, // 휴가, 추가근무, 결재 대기
            TodaySched, // 예약
            TodayAtt, // 출퇴근 타임라인
            Todo, // 할 일
            NnS, // 있음, 장소
            Report, // 작성, 팀원
            PB, // 공지
            TargetM, // 매출, 업무 관리
            Sales, // 팀원
            Place, // 팀원
            Member, // 팀원
            Edit, // 팀원 편집
            Switch, //  staff 모드, LeaderMode
        }
        enum class SubAction {
            Chat,
            Noti,
            Enter,
            NewShopler,
            Close, // 팝업 기억 안나
            ScheduleD, // 장소, 대장님 일정 추가
            More, // 출퇴근 기록 작성
            Att, // 장소, 링크, 장소 기록 작성
            Help, // Task 링크
            Header, // 장소 추가, 리포트
            /**
             * N and S are single-letter constants named as they stand.
             */
            N, // 장소 추가 링크
            S, // 리포트 링크
            Main,
            Product,
            /**
             * toStaff is lowercase-first, like toLeader in StaffHome.SubAction.
             */
            toStaff,
        }
    }
    class Tab {
        enum class Action {
            Staff,
            Leader,
        }
        enum class SubAction {
            Home,
            Task,
            Approval,
            Menu,
        }
    }

    class StaffTask {
        enum class Action {
            Header, // 멤버, 장소, 추가 선택
            Filter, // 달성도, 장소, 멤버 선택
            JourneyPlan, // 점검
            Todo, // 한번, 일정 이름
            NnS, // 장소 이름
            Report, // 보고서 작성
            StoreCollect, // 스토어명
            Incomp_Reason, // 미완료사유 - 보고서
        }
        /**
         * The _Comp, _Incomp and _Wait triples are flat constants. Adding a category means adding
         * all three where the pattern is kept.
         */
        enum class SubAction {
            ChangeDate, // 날짜 변경
            Complete, // 완료한 상태
            /**
             * Complete, Complete_Comp and Complete_Incomp are three unrelated constants. The
             * underscore implies no nesting.
             */
            Complete_Comp,
            Complete_Incomp,
            Period, // 기간 선택
            Period_Today,
            Period_AfterToday,
            Target, // 멤버 변경
            Target_Employee,
            Target_Place,
            Map, // 지도
            Card_Comp, // 완료 카드
            Card_Incomp, // 미완료 카드
            Card_Sched, // 직원 일정
            Redo_Comp, // 점검 성공에 율
            Redo_Incomp, // 점검 실패 율
            Redo_Wait, // 점검 대기중 율
            Today_Comp, // 오늘 할 일
            Today_Incomp,
            Today_Wait,
            N_Comp, // 새로운 장소
            N_Incomp,
            N_Wait,
            S_Comp, // call card:
            S_Incomp, // call card:
            S_Wait, // call card:
            Comp, // 한 번 할 일
            Incomp,
            Wait,
            Price_Comp, // 가격 율
            Price_Incomp,
            Price_Wait,
            Sales_Comp, // 매출 율
            Sales_Incomp,
            Sales_Wait,
            Inventory_Comp,
            Inventory_Incomp,
            Inventory_Wait,
            Display_Comp,
            Display_Incomp,
            Display_Wait,
            Enter, // 점검
            Submit, // 보고서 제출하기
            Edit, // 보고서 편집
            View, // 보고서 보기
        }
    }

    class Place {
        enum class Action {
            Button_Map, // 지도
            Button_List, // 테마
            Icon_Favorite, // 즐겨찾는 장소
            Icon_ClearFavo, // 즐겨찾기 삭제
            Button_FavoPlace, // 자주 방문한 장소
            Icon_FindMyLoca, // 나의 현재 위치
            SearchBar,
        }
        enum class SubAction {
            List, // 장소 모아경 보기
            Map,  // 지도 아래 경로 저장
        }
    }
    /**
     * Face groups recognition results under Action and the failure reasons under SubAction.
     */
    class Face {  // 신규 멤버 추가시 얼굴 인식 커스텀 마이징 시트
        enum class Action {
            Rec, // 얼굴을 인식했음
            Auth, // Auth: + 창닫기 버튼 눌렀을 때, 창닫기 차이 걍 사라지느냐?
        }
        enum class SubAction {
            NoFace, // 얼굴이 없음
            DiffFace, // 얼굴이 다름 . 얼굴등록할때 DiffFace 0/1/2?
            ManyFace, // 얼굴이 여러 개임
            SmallFace, // 얼굴이 너무 작음
            /**
             * ReReg and NotReReg are the two answers to the same prompt.
             */
            ReReg,   // 다시 등록하시겠습니까. (1) [예] 라면 | 이미 이전에 등록한 분인 경우,
            NotReReg // 다시 등록하시겠습니까. (1) : [아니오] 라면
        }
    }
    class Att {
        enum class Action {
            FaceRec,
            AttendD,
        }
        enum class SubAction {
            Edit,
            Help,
            ChangeDate,
            Schedule,
            Overwork,
            Profile,
            MapExp,
            MapCont,
            HistoryEarlyD,
            HistoryLateD,
            HistoryIcon,
        }
    }

    /**
     * LeaderAppr declares only Action, with no SubAction enum.
     */
    class LeaderAppr {
        enum class Action {
            Schedule,
            Vac,
            AnnLeavPromo,
            Overtime,
            PunchOut,
            Place,
        }
    }
}
